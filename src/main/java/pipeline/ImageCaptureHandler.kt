package pipeline

/** Hands captured images to the request being processed. */
interface ImageCaptureHandler {
    val currentRequest: Any?

    fun handleImage(image: imaging.ImageFrame)
}
