package app.camera.bridge

import android.app.Activity
import androidx.core.app.ActivityCompat as NotificationPermissions
import apkmanager.stringen.v1.Hed77d8aa
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding as ActivityBinding
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply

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
        val listener = args[0] as PermissionBinding
        val eventSink = args[1] as Boolean
        val out = CallbackWrapper(ResultSink(reply, 8), 13)
        val kind = listener.binding.plugin
        val lifecycle =
            (kind.context as? Activity)
                ?: throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        val bridge = listener.quirks
        val callbacks = kind.callbacks
        val callback = CallbackWrapper(out, 12)

        // A permission request is already in progress.
        if (bridge.enabled) {
          callback.onResult(
              PermissionError(
                  Hed77d8aa._se_v1("").intern(),
                  Hed77d8aa._se_v1("").intern(),
              ),
          )
        } else {
          val android = Hed77d8aa._se_v1("").intern()
          val granted = ContextCompat.checkSelfPermission(lifecycle, android)
          val iOS = Hed77d8aa._se_v1("").intern()
          if (granted == 0) {
            if (!eventSink || ContextCompat.checkSelfPermission(lifecycle, iOS) == 0) {
              callback.onResult(null)

              return
            }
          }
          val request = PermissionRequest(PermissionCallback(bridge, 0, callback))
          (callbacks.target as ActivityBinding).addRequestPermissionsResultListener(request)
          bridge.enabled = true
          if (eventSink) {
            NotificationPermissions.requestPermissions(
                lifecycle,
                arrayOf(android, iOS),
                9_796,
            )
          } else {
            NotificationPermissions.requestPermissions(
                lifecycle,
                arrayOf(android),
                9_796,
            )
          }
        }
      }
      else -> {
        val args = message as List<Any?>
        val listener = args[0] as PermissionBinding
        val eventSink = args[1] as String
        val capture = args[2] as String
        val wrapped =
            run {
              try {
                ff_2.a(api.openBackgroundEvents(listener, eventSink, capture))
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
    }
  }
}
