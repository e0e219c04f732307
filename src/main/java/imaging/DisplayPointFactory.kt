package imaging

import android.graphics.PointF
import android.util.Rational
import android.view.Display
import androidx.camera.core.MeteringPointFactory

/** A metering point factory oriented to a display, for a camera and a preview of the given size. */
class DisplayPointFactory(
    @JvmField val display: Display,
    @JvmField val cameraInfo: androidx.camera.core.impl.c0_2,
    private val width: Float,
    private val height: Float,
) : MeteringPointFactory(Rational(width.toInt(), height.toInt())) {
    // A point of the preview, normalized to its size.
    override fun convertPoint(x: Float, y: Float): PointF = PointF(x / width, y / height)
}
