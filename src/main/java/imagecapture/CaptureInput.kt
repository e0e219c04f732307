package imagecapture

import android.util.Size
import androidx.camera.core.impl.q_2
import androidx.camera.core.impl.u0_2
import processing.Channel

/** The capture node's input: camera size and formats, the request and error edges, and the surfaces. */
class CaptureInput(
    @JvmField val size: Size,
    @JvmField val inputFormat: Int,
    @JvmField val outputFormats: List<Int>,
    @JvmField val virtualCamera: Boolean,
    @JvmField val requestEdge: Channel,
    @JvmField val errorEdge: Channel
) {
    @JvmField var primaryCallback: q_2? = null
    @JvmField var secondaryCallback: q_2? = null
    @JvmField var primarySurface: u0_2? = null
    @JvmField var secondarySurface: u0_2? = null
    @JvmField var postviewSurface: u0_2? = null
}
