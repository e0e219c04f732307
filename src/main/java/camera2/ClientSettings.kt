package camera2

import camerax.SafeReader
import imagecapture.CaptureInput
import imagecapture.CaptureOutput
import imaging.ImageFrame
import pipeline.ImageCaptureHandler

/** The capture node: the request in progress, its readers and its edges. */
class ClientSettings(@JvmField val kind: Int) : ImageCaptureHandler {
    @JvmField var pendingRequest: Any? = null
    @JvmField var imageReader: Any? = null
    @JvmField var captureInput: CaptureInput? = null
    @JvmField var primaryReader: SafeReader? = null
    @JvmField var secondaryReader: SafeReader? = null
    @JvmField var captureOutput: CaptureOutput? = null

    override val currentRequest: Any?
        get() = pendingRequest

    /** An image from a reader goes down the image edge; one that no request asked for is closed. */
    override fun handleImage(image: ImageFrame) {
        if (pendingRequest == null) image.close() else captureOutput!!.imageEdge.accept(image)
    }
}
