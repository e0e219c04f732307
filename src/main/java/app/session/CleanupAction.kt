/*
 * Adapts four cleanup jobs to an androidx Consumer so they can run when a result arrives; the
 * result itself is ignored, and kind picks how first and second are cast and used.
 */
package app.session

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.Surface

import app.capture.CaptureRecorder
import app.capture.ImageHandle
import app.frame.FrameRecorder
import androidx.core.util.Consumer
import app.surface.SurfaceUtils
import app.window.ActivityHost

class CleanupAction(
    val first: Any,
    val kind: Int,     // selects which cleanup accept() performs
    val second: Any
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        when (kind) {
            0 -> { (first as Surface).release(); (second as SurfaceTexture).release() }
            1 -> {
                val h = first as CaptureRecorder
                val img = second as ImageHandle
                img.close()
                // Only a surface still registered for this image is torn down, so a repeated call
                // for the same image finds nothing to remove and does nothing beyond closing the
                // image.
                val s = h.pendingSurfaces.remove(img) as Surface?
                if (s != null) {
                    val holder = h.holder
                    SurfaceUtils.disconnect(holder.surface, true)
                    SurfaceUtils.clear(holder.id)
                    holder.removeSurface(s, true)
                }
            }
            2 -> {
                val host = first as ActivityHost
                val activity = second as Activity
                host.listener?.onConfigChanged(activity, host.resolveConfig(activity))
            }
            else -> {
                val h = first as FrameRecorder
                val img = second as ImageHandle
                img.close()
                val s = h.pendingSurfaces.remove(img) as Surface?
                if (s != null) {
                    SurfaceUtils.disconnect(h.holder.surface, true)
                    SurfaceUtils.clear(h.holder.id)
                    h.holder.removeSurface(s, true)
                }
            }
        }
    }
}
