package work

/** The upload-job scheduler of a transport context: its context, event store and config. */
class JobScheduling(@JvmField val context: Any?, @JvmField val store: Any?, @JvmField val config: Any?)
