package callback

/** Takes a computed result. */
fun interface ResultCallback {
    fun onResult(value: Any?)
}
