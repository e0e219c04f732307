/*
 * Routes channel messages, selected by kind, to three video-capture operations: building an i_2
 * from caller VideoOptions and storing it under an identifier, reading an existing capture's
 * output, and changing its target rotation. Each reply wraps the result with ff_2.a, or a thrown
 * error with o0_2.a, so failures inside the try reach the caller as a reply.
 */
package app.camera.bridge

import androidx.camera.core.impl.OptionsBundle
import androidx.camera.video.i_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import video.VideoOptions
import video.VideoOptionsBuilder
import videoconfig.ConfigWrapper

class VideoApiHandler(val api: CameraHolder, val kind: Int) :
    MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: Reply<Any?>) {
    when (kind) {
      0 -> {
        val args = message as List<Any?>
        val identifier = args[0] as Long
        val videoOptions = args[1] as VideoOptions
        val wrapped =
            run {
              try {
                val instances = api.plugin.instances
                // Options pass through VideoOptionsBuilder, OptionsBundle.from and ConfigWrapper
                // before the i_2 is created; the identifier comes from the caller.
                val builder = VideoOptionsBuilder(videoOptions)
                instances.addInstance(
                    identifier,
                    i_2(ConfigWrapper(OptionsBundle.from(builder.options))),
                )
                ff_2.a(null)
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
      1 -> {
        val args = message as List<Any?>
        // The first argument arrives already resolved to the i_2 instance, not as an identifier.
        val videoCapture = args[0] as i_2
        val wrapped =
            run {
              try {
                ff_2.a(videoCapture.getOutput())
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
      else -> {
        val args = message as List<Any?>
        val videoCapture = args[0] as i_2
        // The channel delivers the rotation as a Long; toInt() narrows it for
        // updateTargetRotation.
        val rotation = args[1] as Long
        val wrapped =
            run {
              try {
                // publishTransformation runs only when updateTargetRotation returns true; either
                // way the reply is ff_2.a(null).
                if (videoCapture.updateTargetRotation(rotation.toInt())) {
                  videoCapture.publishTransformation()
                }
                ff_2.a(null)
              } catch (exception: Throwable) {
                o0_2.a(exception)
              }
            }
        reply.reply(wrapped)
      }
    }
  }
}
