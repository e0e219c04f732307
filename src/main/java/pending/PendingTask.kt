package pending

// Work run once a future has succeeded.
fun interface PendingTask {
    fun run()
}
