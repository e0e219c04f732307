/*
 * Wraps a fixed-size SimplePool so that acquire and release each run under one shared lock,
 * letting several threads share pooled instances.
 */
package app.pool

import androidx.core.util.Pools

class SynchronizedObjectPool<T : Any>(size: Int) : Pools.SimplePool<T>(size) {
    @JvmField
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
