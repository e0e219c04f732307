package media

/** Handler a converted value maps to. */
class MediaHandler {
    companion object {
        @JvmField
        val DEFAULT = MediaHandler()
    }
}
