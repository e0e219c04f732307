package emoji

/** Loads the emoji metadata and tells the callback. */
fun interface LoaderStrategy {
    fun load(callback: LoadCallback)
}
