package results

/** Completes a future with a value or an exception. */
interface ResultSetter<T> {
    fun set(value: T): Boolean
    fun setException(exception: Throwable): Boolean
}
