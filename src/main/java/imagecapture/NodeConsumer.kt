package imagecapture

import androidx.core.util.Consumer
import camera2.ClientSettings

/** Takes what the capture node's edges send: 0 and 1 a new request, 2 a capture error. */
class NodeConsumer(private val node: ClientSettings, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            2 -> node.pendingRequest = null
            else -> node.pendingRequest = value
        }
    }
}
