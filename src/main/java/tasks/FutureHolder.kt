package tasks

import executors.ResultFuture

/** A future task: the future its callable completes. */
class FutureHolder(@JvmField val completion: ResultFuture<Any?> = ResultFuture())
