package taskbridge

/** A pending reply to Dart for a task's outcome: a value list, or an error list. */
class TaskReply(@JvmField val kind: Int, @JvmField val reply: Sender) {
    @JvmField val values: MutableList<Any?> = ArrayList()

    fun interface Sender {
        fun send(values: List<Any?>)
    }

    fun success(value: Any?) = reply.send(listOf(value))

    fun error(e: Exception?) = reply.send(listOf(e?.javaClass?.simpleName, e?.message, null))
}
