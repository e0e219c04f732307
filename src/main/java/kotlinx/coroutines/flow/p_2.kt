package kotlinx.coroutines.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.flow.internal.h_2

/** A state flow's value cell: holds the value (h_2.NULL for null) and swaps it atomically. */
class p_2<T>(initial: T) {
    @Volatile @JvmField var state: Any? = initial ?: h_2.NULL

    fun compareAndSet(expect: Any?, update: Any?): Boolean = STATE_UPDATER.compareAndSet(this, expect, update)

    companion object {
        @JvmField val STATE_UPDATER: AtomicReferenceFieldUpdater<p_2<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(p_2::class.java, Any::class.java, "state")
    }
}
