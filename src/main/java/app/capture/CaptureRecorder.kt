package app.capture

import android.view.Surface
import app.surface.SurfaceSlot

/** Hands out a surface per acquired image; the image's surface waits in pendingSurfaces until it is closed. */
open class CaptureRecorder(@JvmField val holder: SurfaceSlot) {
    @JvmField
    val pendingSurfaces: MutableMap<ImageHandle, Surface> = HashMap()
}
