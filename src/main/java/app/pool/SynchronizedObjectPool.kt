package app.pool

import androidx.appcompat.app.i_2

class SynchronizedObjectPool<T : Any>(size: Int) : i_2<T>(size) {
    @JvmField
    val lock = Any()

    override fun a(instance: T): Boolean {
        synchronized(lock) {
            return super.a(instance)
        }
    }

    override fun f(): T? {
        synchronized(lock) {
            return super.f()
        }
    }
}
