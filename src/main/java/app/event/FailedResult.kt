package app.event

/** The feature-group check failed without a more specific cause. */
object FailedResult : Event
