/*
 * Keeps at most one permission request in flight. requestCameraPermission stores the Flutter
 * result, and onRequestPermissionsResult later takes it and answers it. The activity field must be
 * set before a request, or the call fails at once.
 */
package delegates

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

// The camera plugin's activity side: asks for the camera permission and answers the pending call with the outcome.
class Delegate : PluginRegistry.RequestPermissionsResultListener {
    @JvmField
    var activity: Activity? = null
    private var pending: MethodChannel.Result? = null

    fun requestCameraPermission(result: MethodChannel.Result) {
        val current = activity
        if (current == null) {
            result.error("no_activity", "The plugin is not attached to an activity", null)
            return
        }
        // If the permission is already granted, the call answers true without showing a prompt.
        if (ContextCompat.checkSelfPermission(current, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            result.success(true)
            return
        }
        // A second call made while one is waiting is refused rather than queued.
        if (pending != null) {
            result.error("in_progress", "A camera permission request is already running", null)
            return
        }
        pending = result
        ActivityCompat.requestPermissions(current, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // Returning false leaves other request codes, or an outcome with nothing pending, to other
        // listeners.
        if (requestCode != REQUEST_CODE) return false
        val result = pending ?: return false
        // Cleared before answering so that a new request can start afterwards.
        pending = null
        // An empty result, as when the request is interrupted, counts as denied.
        result.success(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        return true
    }

    companion object {
        const val REQUEST_CODE = 9796
    }
}
