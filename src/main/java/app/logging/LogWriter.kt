/*
 * Puts a SynchronizedObjectPool behind androidx's Pools.Pool, calling input.create() when the pool
 * is empty and running the resetter on each released object before the pool gets it, even if the
 * pool then refuses it.
 */
package app.logging

import androidx.core.util.Pools
import app.pool.SynchronizedObjectPool
import state.CallInput
import state.Callback

class LogWriter(private val pool: SynchronizedObjectPool<Any>, private val input: CallInput, private val resetter: Callback) : Pools.Pool<Any> {
    override fun acquire(): Any = pool.acquire() ?: input.create()

    override fun release(instance: Any): Boolean {
        resetter.onResult(instance)
        return pool.release(instance)
    }
}
