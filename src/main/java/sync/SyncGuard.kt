package sync

/** Runs work under the event store's lock. */
open class SyncGuard {
    fun runGuarded(work: Runnable) {
        synchronized(this) { work.run() }
    }
}
