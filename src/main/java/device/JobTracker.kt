package device

/** The jobs still running. */
class JobTracker {
    @JvmField val jobs: MutableList<Any?> = ArrayList()
}
