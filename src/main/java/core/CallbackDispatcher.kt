package core

import com.google.common.util.concurrent.FutureCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CancellationException

// kind 4: a system channel's handler (no call implemented); kind 9: an encoder input's end, whose failure goes to the owner.
class CallbackDispatcher(private val owner: Any?, private val kind: Int) : MethodChannel.MethodCallHandler, FutureCallback<Any?> {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    override fun onSuccess(value: Any?) {}

    override fun onFailure(t: Throwable) {
        if (kind == 9 && t !is CancellationException) (owner as FutureCallback<*>).onFailure(t)
    }
}
