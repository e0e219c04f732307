package calls

// A remote call: run against a connected client, completing the task source.
interface ClientCall {
    fun accept(p0: Any?, p1: Any?)
}
