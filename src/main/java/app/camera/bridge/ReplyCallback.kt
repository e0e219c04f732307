package app.camera.bridge

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.camerax.CameraXError

// Reads Dart's reply to a sent message: an error list of three, an empty result, or no reply at all.
class ReplyCallback(val sink: ResultSink, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                sink(Result.failure(CameraXError(reply[0] as String, reply[1] as String?, reply[2])))
            } else {
                sink(Result.success(Unit))
            }
        } else {
            sink(Result.failure(CameraXError("channel-error", "Unable to establish connection on channel.", "")))
        }
    }
}
