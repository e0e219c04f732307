package app.stream

import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.z_2
import app.camera.bridge.DispatchTask
import app.io.GenericFactory
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2
import observers.ObserverMap

public class SwitchableLiveData<T : Any?> public constructor(value: T) : b0_2<T>() {
    public var sources = ObserverMap()

    public var source: z_2<*>? = null

    public val lastValue: T? = value

    public val mapper = GenericFactory(MAPPER_KIND)

    public val initialValue: T? = value

    public override fun d(): T? {
        val s = source ?: return lastValue
        @Suppress("UNCHECKED_CAST")
        return s.d() as T?
    }

    public override fun g() {
        sources.forEach {
            @Suppress("UNCHECKED_CAST")
            it.value.a.f(it.value as a0_2<Any>)
        }
    }

    public override fun h() {
        sources.forEach {
            @Suppress("UNCHECKED_CAST")
            it.value.a.j(it.value as a0_2<Any>)
        }
    }

    /**
     * Stops observing the previous source and switches to [source].
     */
    public fun <S> addSource(source: b0_2<S>) {
        val existing = this.source
        if (existing != null) {
            val e = sources.remove(existing)
            if (e != null) {
                e.a.j(e)
            }
        }
        this.source = source
        nb_2.c(DispatchTask(this, 25, source))
    }

    private companion object {
        private const val MAPPER_KIND = 20
    }
}
