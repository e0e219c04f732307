package camera

import android.graphics.Rect
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import androidx.camera.core.CameraControl
import androidx.camera.core.MeteringPoint
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** Focus and metering state of one camera: the regions in use, the pending focus request and its timers. */
class MeteringController(@JvmField val control: PermissionError, @JvmField val scheduler: ScheduledExecutorService) {
    @JvmField var isActive = false
    @JvmField var previewAspectRatio: Rational? = null
    @JvmField var focusListener: FocusResultListener? = null
    @JvmField var exposureListener: PermissionError.ResultListener? = null
    @JvmField var focusCompleter: Completer<Any?>? = null
    @JvmField var exposureCompleter: Completer<Any?>? = null
    @JvmField var autoCancelFuture: ScheduledFuture<*>? = null
    @JvmField var timeoutFuture: ScheduledFuture<*>? = null
    @JvmField var afRegions: Array<MeteringRectangle> = emptyArray()
    @JvmField var aeRegions: Array<MeteringRectangle> = emptyArray()
    @JvmField var awbRegions: Array<MeteringRectangle> = emptyArray()
    @JvmField var isFocusing = false
    @JvmField var isFocusDone = false
    @JvmField var isFocusSuccessful = false
    @JvmField var afState = CaptureResult.CONTROL_AF_STATE_INACTIVE
    @JvmField var focusSequence = 0L

    /**
     * Turns at most [maxRegions] points into sensor rectangles inside [cropRegion]. A point is placed on the part of the
     * crop region its surface shows (its own aspect ratio, else [previewRatio]); points outside [0, 1] are dropped.
     */
    fun selectRegions(points: List<MeteringPoint>, maxRegions: Int, previewRatio: Rational?, cropRegion: Rect, mode: Int): List<MeteringRectangle> {
        val regions = ArrayList<MeteringRectangle>()
        if (maxRegions == 0) return regions
        val cropRatio = Rational(cropRegion.width(), cropRegion.height())
        for (point in points) {
            if (regions.size == maxRegions) break
            if (point.x !in 0f..1f || point.y !in 0f..1f) continue
            var x = point.x
            var y = point.y
            val ratio = point.surfaceAspectRatio ?: previewRatio
            if (ratio != null && ratio != cropRatio) {
                if (ratio.toDouble() > cropRatio.toDouble()) {
                    val shown = (cropRatio.toDouble() / ratio.toDouble()).toFloat()
                    y = (1f - shown) / 2f + y * shown
                } else {
                    val shown = (ratio.toDouble() / cropRatio.toDouble()).toFloat()
                    x = (1f - shown) / 2f + x * shown
                }
            }
            val centerX = cropRegion.left + x * cropRegion.width()
            val centerY = cropRegion.top + y * cropRegion.height()
            val halfWidth = point.size * cropRegion.width() / 2f
            val halfHeight = point.size * cropRegion.height() / 2f
            val rect = Rect(
                (centerX - halfWidth).toInt(), (centerY - halfHeight).toInt(),
                (centerX + halfWidth).toInt(), (centerY + halfHeight).toInt()
            )
            if (!rect.intersect(cropRegion) || rect.isEmpty) continue
            regions.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
        }
        return regions
    }

    /** Sends an AF trigger to the camera. */
    fun startAutoFocus(trigger: Boolean) {
        if (trigger) control.afTriggers++
    }

    /** Ends the focus request [id] as done but not focused (the 5 s limit). */
    fun onTimeout(id: Long) {
        if (id != focusSequence) return
        control.removeCaptureCallback(focusListener)
        focusListener = null
        isFocusing = false
        isFocusDone = true
        finishFocus(false)
    }

    /** Ends the focus request [id]: regions cleared, the pending result failed as cancelled. */
    fun cancel(id: Long) {
        if (id != focusSequence) return
        control.removeCaptureCallback(focusListener)
        focusListener = null
        timeoutFuture?.cancel(true)
        timeoutFuture = null
        autoCancelFuture?.cancel(true)
        autoCancelFuture = null
        afRegions = emptyArray()
        aeRegions = emptyArray()
        awbRegions = emptyArray()
        isFocusing = false
        control.submitSessionUpdate()
        focusCompleter?.setException(CameraControl.OperationCanceledException("Cancelled by another cancelFocusAndMetering()"))
        focusCompleter = null
    }

    /** Completes the pending focus request with whether the focus succeeded. */
    fun finishFocus(successful: Boolean) {
        isFocusSuccessful = successful
        timeoutFuture?.cancel(true)
        timeoutFuture = null
        focusCompleter?.set(successful)
        focusCompleter = null
    }
}
