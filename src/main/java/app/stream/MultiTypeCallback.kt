/*
 * Routes one Function1 call to one of several behaviours picked by the integer kind, casting
 * target and value to whatever that kind expects. Kinds 0 to 3 pass the value on to a
 * SwitchableLiveData or an i_2 callback, 4 runs a no-argument function, 5 unlocks a Mutex, 6 turns
 * the value into text, and any other kind reads field m of target. A target or value of the wrong
 * type fails with ClassCastException when invoke runs, not at construction.
 */
package app.stream

import app.transport.AudioDeviceInfoRef
import camera.ZoomValue
import com.google.android.gms.internal.mlkit_vision_barcode.vb_2
import dev.steenbakker.mobile_scanner.i_2
import kotlin.collections.AbstractCollection

/** Single callback type whose behaviour is chosen by [kind]. */
public class MultiTypeCallback(
    public val target: Any?,
    public val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Always builds kind 5, so invoking this instance unlocks the given mutex.
     */
    public constructor(mutex: kotlinx.coroutines.sync.Mutex, handle: Any?) : this(mutex as Any?, 5)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as SwitchableLiveData<in Any?>).setValue(value)
                Unit
            }
            1 -> {
                val it = value as Int
                (target as i_2).invoke(it)
                Unit
            }
            2 -> {
                val it = value as ZoomValue
                (target as i_2).invoke(it.getLinearZoom().toDouble())
                Unit
            }
            3 -> {
                val devices = value as List<AudioDeviceInfoRef>
                val mapped = devices.map { vb_2.b(it) }
                val cb = target as i_2
                // An empty list is passed as null, so the callback gets null rather than an empty
                // list when no devices map.
                if (mapped.isEmpty()) cb.invoke(null) else cb.invoke(mapped)
                Unit
            }
            4 -> {
                (target as Function0<*>).invoke()
            }
            5 -> {
                (target as kotlinx.coroutines.sync.Mutex).unlock(null)
                Unit
            }
            6 -> {
                // Identity comparison: a value that is the collection itself becomes "(this
                // Collection)"; a null value becomes "null".
                if (value === target as AbstractCollection<*>?) "(this Collection)" else value.toString()
            }
            else -> {
                (target as androidx.camera.core.b_2).m
            }
        }
    }
}
