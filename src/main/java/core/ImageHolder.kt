package core

/** Holds an image until it is released. */
class ImageHolder(@JvmField var image: AutoCloseable?) {
    fun release() {
        image?.close()
        image = null
    }
}
