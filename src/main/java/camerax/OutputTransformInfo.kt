package camerax

import android.graphics.Rect
import android.util.Size

/** One camera's input to an output surface: size, crop, camera, rotation and mirroring. */
class OutputTransformInfo(
    @JvmField val inputSize: Size,
    @JvmField val cropRect: Rect,
    @JvmField val camera: Any?,
    @JvmField val rotationDegrees: Int,
    @JvmField val mirroring: Boolean
)
