package processing

import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.u0_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

/** A surface edge: its stream spec, its settable surface, and whether a consumer claimed it. */
class SurfaceLink(@JvmField val streamSpec: StreamSpec, @JvmField val hasCameraTransform: Boolean) {
    class StreamSpec(@JvmField val resolution: Size)

    /** A surface that is provided later. */
    class SettableSurface : u0_2() {
        private val surface = SettableFuture.create<Surface>()

        fun surfaceFuture(): ListenableFuture<Surface> = surface

        fun provide(value: Surface) {
            surface.set(value)
        }
    }

    @JvmField val settableSurface = SettableSurface()
    @JvmField var claimed = false
    @JvmField var closed = false

    fun checkNotClosed() {
        check(!closed) { "Edge is already closed." }
    }
}
