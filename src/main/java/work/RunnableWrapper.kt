package work

// Wraps a task handed to another thread factory; runs it unchanged.
class RunnableWrapper(private val task: Runnable, kind: Int) : Runnable {
    override fun run() {
        task.run()
    }
}
