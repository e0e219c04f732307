package app.camera.bridge

import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import io.flutter.plugin.common.BasicMessageChannel.Reply

// Kind 8 answers a Pigeon call's reply with the result list or the error list; kind 0 hands the outcome to a function.
class ResultSink(val target: Any?, val kind: Int) {
    operator fun invoke(result: Result<Any?>) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Any?).invoke(ResultState(result))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val reply = target as Reply<Any?>
        val error = result.exceptionOrNull()
        reply.reply(if (error != null) o0_2.a(error) else ff_2.a(result.getOrNull()))
    }
}
