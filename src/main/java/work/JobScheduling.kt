package work

/** The upload-job scheduler of a transport context: its context, event store and config, and what it scheduled. */
class JobScheduling(@JvmField val context: Any?, @JvmField val store: Any?, @JvmField val config: Any?) {
    @JvmField val scheduled = ArrayList<Pair<Any?, Int>>()

    fun schedule(transportContext: Any?, attempt: Int) {
        scheduled.add(transportContext to attempt)
    }
}
