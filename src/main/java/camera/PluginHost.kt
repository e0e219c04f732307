package camera

import android.hardware.camera2.TotalCaptureResult

/** Waits for a capture result; true when it is done and can be dropped. */
fun interface PluginHost {
    fun onCaptureResult(result: TotalCaptureResult): Boolean
}
