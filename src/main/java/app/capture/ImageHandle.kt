package app.capture

/** An acquired image whose surface is handed back when it is closed. */
interface ImageHandle {
    fun close()
}
