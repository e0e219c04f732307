package reply

import app.camera.bridge.ReplyCallback
import app.camera.bridge.ResultSink
import io.flutter.plugin.common.BasicMessageChannel

/** Hands Dart's reply to a sent message to the callback, when there is one. */
class ReplyDispatcher(callback: ((Any?) -> Any?)?, kind: Int) : BasicMessageChannel.Reply<Any?> {
    private val decoder = callback?.let { ReplyCallback(ResultSink(it, 0), kind) }

    override fun reply(reply: Any?) {
        decoder?.reply(reply)
    }
}
