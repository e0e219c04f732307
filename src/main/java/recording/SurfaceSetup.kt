package recording

import androidx.camera.core.impl.Timebase
import androidx.camera.video.g_2
import usecase.SurfaceRequest

/** A surface request waiting to be handed to a recorder's output; done once it was. */
class SurfaceSetup(
    @JvmField val label: String,
    @JvmField val request: SurfaceRequest,
    @JvmField val timebase: Timebase,
    @JvmField val output: g_2
) {
    @JvmField
    var done = false
}
