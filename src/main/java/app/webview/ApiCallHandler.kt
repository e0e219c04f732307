/*
 * Answers Flutter basic-message-channel calls, with the action picked by the kind fixed at
 * construction. Kind 0 reads a Long from the message list and registers it, with a new ResultSink
 * over the same holder, on the holder's camera API. Every other kind reads a ResultSink and a
 * Boolean and stores the Boolean in one flag of that sink. Each action runs inside runCatching, so
 * anything thrown becomes an ec_2.a reply rather than escaping, and each message gets one reply.
 */
package app.webview

import app.camera.bridge.CameraApi
import com.google.android.gms.internal.mlkit_vision_barcode.ec_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply

class ApiCallHandler(
    val holder: CameraHolder,
    val kind: Int,
) : MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        // The casts of the message above each runCatching are not caught here.
        when (kind) {
            0 -> {
                val sink = (message as List<*>)[0] as Long
                val result = runCatching {
                    // The cast to CameraApi sits inside runCatching, so a camera API of another
                    // type yields an ec_2.a reply.
                    val api = holder.camera.api as CameraApi
                    api.register(sink, ResultSink(holder))
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }

            1 -> {
                val args = message as List<*>
                val sink = args[0] as ResultSink
                val enabled = args[1] as Boolean
                val result = runCatching {
                    sink.flag1 = enabled
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }

            2 -> {
                val args = message as List<*>
                val sink = args[0] as ResultSink
                val enabled = args[1] as Boolean
                val result = runCatching {
                    sink.flag2 = enabled
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }

            3 -> {
                val args = message as List<*>
                val sink = args[0] as ResultSink
                val enabled = args[1] as Boolean
                val result = runCatching {
                    sink.flag3 = enabled
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }

            4 -> {
                val args = message as List<*>
                val sink = args[0] as ResultSink
                val enabled = args[1] as Boolean
                val result = runCatching {
                    sink.flag4 = enabled
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }

            else -> {
                // Any kind outside 0 to 4, negatives included, lands here and sets flag5.
                val args = message as List<*>
                val sink = args[0] as ResultSink
                val enabled = args[1] as Boolean
                val result = runCatching {
                    sink.flag5 = enabled
                    ff_2.a(null)
                }.getOrElse { ec_2.a(it) }
                reply.reply(result)
            }
        }
    }
}
