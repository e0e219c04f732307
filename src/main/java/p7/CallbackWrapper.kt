/*
 * Serves the permission calls of the channel. hasPermission answers at once, and requestPermission
 * goes through the shared z3 state with a callback. openSetting, requestWrite and requestDelete
 * each start a system screen, and the screen's answer reaches one of three ScreenResult listeners.
 * The constructor and setActivity write the application, the delegate and the activity into that
 * shared state. For answers to arrive, the listeners must be registered as activity result
 * listeners.
 */
package p7

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.widget.z3
import app.base.BaseHandler
import callbacks.ListCallback
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

// photo_manager's channel handler, permission side: checks and requests media permissions, opens the app's settings,
// and asks the user to allow writing or deleting media items; each screen's result answers its pending call.
class CallbackWrapper(val context: Context, val messenger: BinaryMessenger, val pendingState: z3) : MethodChannel.MethodCallHandler {
    private var activity: Activity? = null
    private val delegate = PermissionDelegate()

    /**
     * Each listener owns one request code, so results for the other two screens pass through it
     * unanswered.
     */
    @JvmField val primaryListener = ScreenResult(REQUEST_SETTINGS)
    @JvmField val secondaryListener = ScreenResult(REQUEST_WRITE)
    @JvmField val tertiaryListener = ScreenResult(REQUEST_DELETE)

    init {
        // as? leaves null here when the application context is not an Application.
        pendingState.c = context.applicationContext as? Application
        pendingState.d = delegate
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
        // Kept in two places: launch and requestPermission check this field, and the shared state
        // is what BaseHandler.requestPermissions is given.
        pendingState.b = activity
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "hasPermission" -> result.success(delegate.checkPermissions(context, *permissions(call)))
            "requestPermission" -> requestPermission(call, result)
            "openSetting" -> launch(result, primaryListener) {
                it.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)), REQUEST_SETTINGS)
            }
            "requestWrite", "requestDelete" -> {
                // MediaStore.createWriteRequest and createDeleteRequest exist only from API 30, so
                // older devices get an error reply instead.
                if (Build.VERSION.SDK_INT < 30) {
                    result.error("unsupported", "Needs Android 11", null)
                    return
                }
                // A missing uris argument becomes an empty list instead of failing.
                val uris = (call.argument<List<String>>("uris") ?: emptyList()).map(Uri::parse)
                val write = call.method == "requestWrite"
                launch(result, if (write) secondaryListener else tertiaryListener) {
                    val request = if (write) MediaStore.createWriteRequest(context.contentResolver, uris)
                    else MediaStore.createDeleteRequest(context.contentResolver, uris)
                    // The intent sender is started for result, so the user's choice comes back to
                    // onActivityResult with this request code.
                    it.startIntentSenderForResult(request.intentSender, if (write) REQUEST_WRITE else REQUEST_DELETE, null, 0, 0, 0)
                }
            }
            else -> result.notImplemented()
        }
    }

    private fun permissions(call: MethodCall): Array<String> {
        val names = call.argument<List<String>>("permissions")
        // An explicit permission list is used as given. Otherwise the type bitmask is mapped to
        // permissions, and a missing type defaults to 7 (images, video and audio).
        return names?.toTypedArray() ?: delegate.permissionsFor(call.argument<Int>("type") ?: 7)
    }

    private fun requestPermission(call: MethodCall, result: MethodChannel.Result) {
        val needed = permissions(call)
        // If everything is already granted, the call answers Authorized without asking the user.
        if (delegate.checkPermissions(context, *needed)) {
            result.success(PermissionResult.Authorized.value)
            return
        }
        if (activity == null) {
            result.error("no_activity", "Permissions are asked for from an activity", null)
            return
        }
        // Replaces any earlier callback in the shared state. onItems answers Authorized, and
        // onMerged answers Denied.
        pendingState.A = object : ListCallback {
            override fun onItems(extractedItems: MutableList<Any?>?) = result.success(PermissionResult.Authorized.value)
            override fun onMerged(parsed: MutableList<Any?>?, rows: MutableList<Any?>?, noRows: MutableList<Any?>?) =
                result.success(PermissionResult.Denied.value)
        }
        BaseHandler.requestPermissions(pendingState, ArrayList(needed.asList()), 3001)
    }

    private fun launch(result: MethodChannel.Result, listener: ScreenResult, start: (Activity) -> Unit) {
        val current = activity
        if (current == null) {
            result.error("no_activity", "The screen is opened from an activity", null)
            return
        }
        // Stored before the screen starts so that its result can find the call to answer.
        listener.pending = result
        try {
            start(current)
        } catch (e: Exception) {
            // Cleared on failure so that a later result with this code cannot answer a call
            // already failed with an error.
            listener.pending = null
            result.error("launch_failed", e.message, null)
        }
    }

    // Answers the call that opened its screen: true when the user allowed it (settings: whether the permissions are now held).
    inner class ScreenResult(private val requestCode: Int) : PluginRegistry.ActivityResultListener {
        var pending: MethodChannel.Result? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Returning false leaves codes this listener does not own to other listeners.
            if (requestCode != this.requestCode) return false
            // With no pending call, the result is not consumed.
            val result = pending ?: return false
            // Cleared before replying so that each call is answered at most once.
            pending = null
            // For the settings screen the reply is a fresh check of type 7's permissions, whatever
            // the result code is. For write and delete the reply is whether the result code is
            // RESULT_OK.
            result.success(if (requestCode == REQUEST_SETTINGS) delegate.checkPermissions(context, *delegate.permissionsFor(7)) else resultCode == Activity.RESULT_OK)
            return true
        }
    }

    companion object {
        /**
         * Three distinct codes, so each ScreenResult claims only its own screen.
         */
        const val REQUEST_SETTINGS = 40068
        const val REQUEST_WRITE = 40069
        const val REQUEST_DELETE = 40070
    }
}
