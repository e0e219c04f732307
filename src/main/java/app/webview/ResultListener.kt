package app.webview

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.AndroidWebKitError

// Decodes a Pigeon reply ([code, message, details] on error) into a Result for the callback.
class ResultListener(val callback: (Any?) -> Unit, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        val result = if (reply is List<*>) {
            if (reply.size > 1) {
                Result.failure<Unit>(AndroidWebKitError(reply[0] as String, reply[1] as String?, reply[2]))
            } else {
                Result.success(Unit)
            }
        } else {
            Result.failure<Unit>(AndroidWebKitError("channel-error", "Unable to establish connection on channel.", ""))
        }
        callback(result)
    }
}
