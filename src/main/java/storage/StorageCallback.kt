package storage

/** Told when an authenticated cipher step succeeded or failed. */
interface StorageCallback {
    fun success(result: Any?)

    fun failure(e: Exception?)
}
