package logs

/** The body of one upload: the log requests batched together. */
class BatchedLogRequest(@JvmField val logRequests: List<Any?>)
