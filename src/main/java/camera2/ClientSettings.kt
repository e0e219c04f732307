package camera2

import camerax.SafeReader
import imagecapture.CaptureInput
import imagecapture.CaptureOutput

/** The capture node: the request in progress, its readers and its edges. */
class ClientSettings(@JvmField val kind: Int) {
    @JvmField var pendingRequest: Any? = null
    @JvmField var imageReader: Any? = null
    @JvmField var captureInput: CaptureInput? = null
    @JvmField var primaryReader: SafeReader? = null
    @JvmField var secondaryReader: SafeReader? = null
    @JvmField var captureOutput: CaptureOutput? = null
}
