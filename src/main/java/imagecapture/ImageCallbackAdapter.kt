package imagecapture

import androidx.camera.core.impl.q_2
import camera2.ClientSettings

/** The capture node's own capture callback: a finished capture ends the request in progress. */
class ImageCallbackAdapter(private val node: ClientSettings, private val kind: Int) : q_2() {
    override fun a(captureConfigId: Int, result: Any?) {
        node.pendingRequest = null
    }
}
