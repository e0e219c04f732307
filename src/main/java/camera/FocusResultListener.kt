/*
 * A capture result listener that ends a pending focus request once the camera reports a final AF
 * state.
 */
package camera

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

/** Waits, from session update [sessionUpdateId] on, for the AF state that ends the focus request. */
class FocusResultListener(
    private val controller: MeteringController,
    private val autoFocus: Boolean,
    private val sessionUpdateId: Long
) : PermissionError.ResultListener {
    override fun onCaptureResult(result: TotalCaptureResult): Boolean {
        // Results whose sequence id is below sessionUpdateId are ignored; returning false keeps
        // the listener registered.
        if (result.sequenceId < sessionUpdateId) return false
        val afState = result.get(CaptureResult.CONTROL_AF_STATE) ?: CaptureResult.CONTROL_AF_STATE_INACTIVE
        controller.afState = afState
        // If the focus already ended elsewhere, only the AF state is recorded and the listener
        // removes itself.
        if (!controller.isFocusing) return true
        val successful = if (autoFocus) {
            // With autofocus only the two locked states end the wait; any other state waits for a
            // later result.
            when (afState) {
                CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> true
                CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> false
                else -> return false
            }
        } else {
            false
        }
        controller.isFocusing = false
        controller.isFocusDone = true
        controller.finishFocus(successful)
        return true
    }
}
