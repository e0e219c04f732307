/*
 * Serves as an async transform. When an edge's surface future completes, apply wraps the surface
 * with the format, the stream's resolution and both cameras' transform info into an Output. It
 * first raises the settable surface's use count, so each Output counts as one use.
 */
package processing

import android.view.Surface
import camerax.OutputTransformInfo
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Turns an edge's surface, once it is there, into an output for both cameras. */
class SurfaceCreator(
    private val link: SurfaceLink,
    private val settable: SurfaceLink.SettableSurface,
    private val format: Int,
    private val primary: OutputTransformInfo,
    private val secondary: OutputTransformInfo
) : AsyncFunction<Surface, Any> {
    class Output(
        @JvmField val surface: Surface,
        @JvmField val format: Int,
        @JvmField val size: android.util.Size,
        @JvmField val primary: OutputTransformInfo,
        @JvmField val secondary: OutputTransformInfo
    )

    override fun apply(surface: Surface): ListenableFuture<Any> {
        try {
            settable.incrementUseCount()
        } catch (e: IllegalStateException) {
            return Futures.immediateFailedFuture(e)
        }
        return Futures.immediateFuture(Output(surface, format, link.streamSpec.resolution, primary, secondary))
    }
}
