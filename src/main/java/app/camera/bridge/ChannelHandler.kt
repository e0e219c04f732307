/*
 * Answers Flutter BasicMessageChannel messages that act on a CameraX PendingRecording, with the
 * action fixed by kind at construction. Each message is a list whose first element is the
 * recording. Errors thrown inside each try go to o0_2.a, so the reply always gets a list instead
 * of the error escaping onMessage.
 */
package app.camera.bridge

import android.content.pm.PackageManager
import apkmanager.stringen.v1.Hed77d8aa
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import androidx.camera.video.PendingRecording
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply

class ChannelHandler(
    val host: PluginHost,
    val kind: Int,
) : MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        // kind 0 needs a Boolean second element for audio, kind 1 needs only the recording, and
        // every other kind starts recording and needs a Value listener second.
        when (this.kind) {
            0 -> {
                val list = message as List<*>
                val recording = list.get(0) as PendingRecording
                val enabled = list.get(1) as Boolean
                val host = this.host
                val result: List<*> = try {
                    if (enabled) {
                        recording.withAudioEnabled(true)
                    } else {
                        if (ContextCompat.checkSelfPermission(host.registrar.context, Hed77d8aa._se_v1("").intern()) == PackageManager.PERMISSION_GRANTED) {
                            recording.withAudioEnabled(false)
                        } else {
                            recording.withAudioEnabled(true)
                        }
                    }
                    ff_2.a(recording)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.reply(result)
            }
            1 -> {
                val recording = (message as List<*>).get(0) as PendingRecording
                val result: List<*> = try {
                    // The object asPersistentRecording returns is not kept; the reply is built
                    // from the same recording received.
                    recording.asPersistentRecording()
                    ff_2.a(recording)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.reply(result)
            }
            else -> {
                val host = this.host
                val list = message as List<*>
                val recording = list.get(0) as PendingRecording
                val listener = list.get(1) as Value
                val result: List<*> = try {
                    // Recording events are delivered on the main executor of the registrar's
                    // context to ListenerAdapter(listener, 0), and the reply wraps what start
                    // returns.
                    ff_2.a(recording.start(ContextCompat.getMainExecutor(host.registrar.context), ListenerAdapter(listener, 0)))
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.reply(result)
            }
        }
    }
}
