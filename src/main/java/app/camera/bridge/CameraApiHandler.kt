/*
 * Dispatches one channel message to one of three camera host operations, chosen by kind:
 * registering a PermissionBinding under an identifier from the caller, requesting camera and
 * optional audio permission, or returning a temporary file path from api. Each branch unpacks
 * positional arguments from the message list. The first and last branches reply at once with
 * ff_2.a on success or o0_2.a on a thrown error. The permission branch instead answers through
 * nested CallbackWrapper objects around the reply.
 */
package app.camera.bridge

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import apkmanager.stringen.v1.Hed77d8aa
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding as ActivityBinding
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply

/**
 * kind is fixed at construction and selects the branch in onMessage; any value other than 0 or 1
 * falls to the temp-file branch.
 */
class CameraApiHandler(
    val api: CameraHostApi,
    val kind: Int,
) : MessageHandler<Any?> {
  override fun onMessage(
      message: Any?,
      reply: Reply<Any?>,
  ) {
    when (kind) {
      0 -> {
        val args = message as List<Any?>
        val requester = args[0] as Long
        val wrapped =
            run {
              try {
                // The caller supplies the identifier, so one handler can register many bindings;
                // an error thrown here becomes the o0_2.a reply rather than escaping.
                api.plugin.instances.addInstance(requester, PermissionBinding(api))
                ff_2.a(null)
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
      1 -> {
        val args = message as List<Any?>
        val systemServices = args[0] as PermissionBinding
        val enableAudio = args[1] as Boolean
        val out = CallbackWrapper(ResultSink(reply, 8), 13)
        val plugin = systemServices.binding.plugin
        // Permission requests need an Activity; if the plugin context is not one, the exception is
        // thrown outside any try and leaves onMessage before the reply is used.
        val activity =
            (plugin.context as? Activity)
                ?: throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        val permissionState = systemServices.permissionState
        val callbacks = plugin.callbacks
        val callback = CallbackWrapper(out, 12)

        // A permission request is already in progress.
        if (permissionState.requestInProgress) {
          // A second request is answered at once with a PermissionError rather than queued.
          callback.onResult(
              PermissionError(
                  Hed77d8aa._se_v1("").intern(),
                  Hed77d8aa._se_v1("").intern(),
              ),
          )
        } else {
          val cameraPermission = Hed77d8aa._se_v1("").intern()
          val granted = ContextCompat.checkSelfPermission(activity, cameraPermission)
          val audioPermission = Hed77d8aa._se_v1("").intern()
          // Returns early only when camera is granted and audio is either not wanted or already
          // granted; e.g. enableAudio true, camera granted, audio denied falls through and
          // requests both permissions again.
          if (granted == PackageManager.PERMISSION_GRANTED) {
            if (!enableAudio || ContextCompat.checkSelfPermission(activity, audioPermission) == PackageManager.PERMISSION_GRANTED) {
              callback.onResult(null)

              return
            }
          }
          // The listener is registered and requestInProgress set before requestPermissions, so the
          // listener exists before the system request starts, and a call arriving meanwhile takes
          // the in-progress branch.
          val request = PermissionRequest(PermissionCallback(permissionState, 0, callback))
          (callbacks.target as ActivityBinding).addRequestPermissionsResultListener(request)
          permissionState.requestInProgress = true
          if (enableAudio) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(cameraPermission, audioPermission),
                PermissionCallback.REQUEST_CODE,
            )
          } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(cameraPermission),
                PermissionCallback.REQUEST_CODE,
            )
          }
        }
      }
      else -> {
        val args = message as List<Any?>
        val systemServices = args[0] as PermissionBinding
        val prefix = args[1] as String
        val suffix = args[2] as String
        val wrapped =
            run {
              try {
                // prefix and suffix are passed unchanged to api.getTempFilePath along with the
                // binding.
                ff_2.a(api.getTempFilePath(systemServices, prefix, suffix))
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
    }
  }
}
