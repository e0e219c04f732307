package imaging

import android.view.Display

/** A metering point factory oriented to a display, for a camera and a preview of the given size. */
class DisplayPointFactory(
    @JvmField val display: Display,
    @JvmField val cameraInfo: androidx.camera.core.impl.c0_2,
    width: Float,
    height: Float,
) : Transform(width, height)
