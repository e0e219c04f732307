package taskbridge

/** The replies still waiting for their tasks. */
object TaskRegistry {
    @JvmField val entries: MutableMap<Any, TaskReply> = HashMap()
}
