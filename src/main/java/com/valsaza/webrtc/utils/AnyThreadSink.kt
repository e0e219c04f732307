/*
 * Wraps a Flutter event sink so that each event, error and end of stream is posted to the main
 * looper, whatever thread calls it, in the order the calls were made.
 */
package com.valsaza.webrtc.utils

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel

/** An event sink that may be fed from any thread: it forwards on the main thread. */
class AnyThreadSink(@JvmField val sink: EventChannel.EventSink) : EventChannel.EventSink {
    /**
     * The handler is bound to the main looper once, at construction.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun success(event: Any?) {
        handler.post { sink.success(event) }
    }

    override fun error(code: String, message: String?, details: Any?) {
        handler.post { sendError(this, code, message, details) }
    }

    override fun endOfStream() {
        handler.post { sink.endOfStream() }
    }

    companion object {
        @JvmStatic
        fun sendError(self: AnyThreadSink, code: String, message: String?, details: Any?) {
            self.sink.error(code, message, details)
        }
    }
}
