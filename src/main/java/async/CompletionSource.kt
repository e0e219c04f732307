/*
 * The first complete call wins; later calls return early and leave the stored value unchanged.
 */
package async

/** Completes once with a value. */
class CompletionSource {
    @Volatile var isComplete = false
        private set
    @Volatile var value: Any? = null
        private set

    @Synchronized
    fun complete(result: Any?) {
        if (isComplete) return
        value = result
        isComplete = true
    }
}
