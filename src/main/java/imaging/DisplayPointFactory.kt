package imaging

import android.graphics.PointF
import android.util.Rational
import android.view.Display
import androidx.camera.core.CameraInfo
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.MeteringPointFactory

/** A metering point factory oriented to a display, for a camera and a preview of the given size. */
class DisplayPointFactory(
    @JvmField val display: Display,
    @JvmField val cameraInfo: androidx.camera.core.impl.c0_2,
    private val width: Float,
    private val height: Float,
) : MeteringPointFactory(Rational(width.toInt(), height.toInt())) {
    // A camera info that is CameraX's own gives its sensor rotation and lens facing: CameraX's factory then turns
    // the point by the camera's rotation for the display's and mirrors it for a front camera.
    private val oriented = (cameraInfo as? CameraInfo)?.let { DisplayOrientedMeteringPointFactory(display, it, width, height) }

    // A point of the preview, normalized to its size, in the camera's sensor space where the camera info allows.
    override fun convertPoint(x: Float, y: Float): PointF =
        oriented?.createPoint(x, y)?.let { PointF(it.x, it.y) } ?: PointF(x / width, y / height)
}
