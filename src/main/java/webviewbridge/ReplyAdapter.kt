package webviewbridge

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.FlutterException

/** Turns Dart's reply to a callback message into a Result for the callback: empty list success, [code, message, details] failure. */
class ReplyAdapter(private val callback: (Any?) -> Any?, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        val result = if (reply is List<*>) {
            if (reply.size > 1) Result.failure<Unit>(FlutterException(reply[0] as String, reply[1] as String?, reply[2]))
            else Result.success(Unit)
        } else {
            Result.failure(FlutterException("channel-error", "Unable to establish connection on channel.", ""))
        }
        callback(result)
    }
}
