package queue

/** A task in a task queue. */
class QueuedTask(@JvmField val action: Runnable)
