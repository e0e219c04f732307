/*
 * Wraps a Flutter method result so that every reply is posted to the main looper instead of
 * running on the caller's thread. A reply made on the main thread is posted too, so it runs on a
 * later loop pass rather than at once.
 */
package com.valsaza.webrtc.utils

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/** A method result that may be answered from any thread: it answers on the main thread. */
class AnyThreadResult(@JvmField val result: MethodChannel.Result) : MethodChannel.Result {
    /**
     * The main looper is looked up once, when the wrapper is built.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun success(value: Any?) {
        handler.post { result.success(value) }
    }

    override fun error(code: String, message: String?, details: Any?) {
        // Errors go through sendError, which passes them on to the wrapped result unchanged.
        handler.post { sendError(this, code, message, details) }
    }

    override fun notImplemented() {
        handler.post { result.notImplemented() }
    }

    companion object {
        @JvmStatic
        fun sendError(self: AnyThreadResult, code: String, message: String?, details: Any?) {
            self.result.error(code, message, details)
        }
    }
}
