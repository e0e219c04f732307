package results

/** The result of a storage call, given once. */
interface PendingResult {
    fun success(value: Any?)
    fun error(exception: Exception)
}
