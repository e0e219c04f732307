package inject

/** A value that may become available later. */
fun interface Deferred<T> {
    fun get(): T
}
