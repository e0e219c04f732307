package app.threads

// The body of a thread made by NamedThreadFactory: runs the task it wraps.
class ThreadTaskWrapper(private val task: Runnable, kind: Int) : Runnable {
    override fun run() {
        task.run()
    }
}
