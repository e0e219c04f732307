package scheduling

import backends.BackendLookup
import java.util.concurrent.Executor
import java.util.logging.Logger
import store.EventRepository
import sync.SyncGuard
import work.JobScheduling

/** The default transport scheduler: what it needs to send or store events. */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val backends: BackendLookup,
    @JvmField val scheduling: JobScheduling,
    @JvmField val repository: EventRepository,
    @JvmField val guard: SyncGuard
) {
    companion object {
        @JvmField val LOG: Logger = Logger.getLogger("TransportRuntime")
    }
}
