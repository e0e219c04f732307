/*
 * A MediatorLiveData that reports the current value of a single swapped-in source LiveData. Until
 * a source is set, it falls back to the constructor value. addSource detaches the previous source,
 * records the new one and hands a DispatchTask to nb_2.c.
 */
package app.stream

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import dispatch.DispatchTask
import app.io.GenericFactory
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2

public class SwitchableLiveData<T : Any?> public constructor(value: T) : MediatorLiveData<T>() {
    public var source: LiveData<*>? = null

    public val lastValue: T? = value

    public val mapper = GenericFactory(MAPPER_KIND)

    public val initialValue: T? = value

    public override fun getValue(): T? {
        // Before any addSource call this returns the constructor value.
        val s = source ?: return lastValue
        @Suppress("UNCHECKED_CAST")
        return s.value as T?
    }

    /**
     * Stops observing the previous source and switches to [source].
     */
    public fun <S> addSource(source: LiveData<S>) {
        val existing = this.source
        if (existing != null) {
            // Removing the old source first keeps at most one source attached at a time.
            removeSource(existing)
        }
        this.source = source
        nb_2.c(DispatchTask(this, 25, source))
    }

    private companion object {
        private const val MAPPER_KIND = 20
    }
}
