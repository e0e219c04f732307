package app.camera.bridge

import apkmanager.stringen.v1.Hed77d8aa
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2

class ChannelHandler(
    val host: PluginHost,
    val kind: Int,
) : xe.b_2 {

    override fun b(message: Any?, reply: t5.b_2) {
        when (this.kind) {
            0 -> {
                val list = message as List<*>
                val recording = list.get(0) as androidx.camera.video.b_2
                val enabled = list.get(1) as Boolean
                val host = this.host
                val result: List<*> = try {
                    if (enabled) {
                        recording.b(true)
                    } else {
                        if (i1.c_2.a(host.registrar.context, Hed77d8aa._se_v1("").intern()) == 0) {
                            recording.b(false)
                        } else {
                            recording.b(true)
                        }
                    }
                    ff_2.a(recording)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.g(result)
            }
            1 -> {
                val recording = (message as List<*>).get(0) as androidx.camera.video.b_2
                val result: List<*> = try {
                    recording.h = true
                    ff_2.a(recording)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.g(result)
            }
            else -> {
                val host = this.host
                val list = message as List<*>
                val recording = list.get(0) as androidx.camera.video.b_2
                val listener = list.get(1) as Value
                val result: List<*> = try {
                    ff_2.a(recording.a(i1.c_2.c(host.registrar.context), ListenerAdapter(listener, 0)))
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                reply.g(result)
            }
        }
    }
}
