package video

/** Takes a camera's result. */
class ResultSink(@JvmField val value: Any?)
