package webviewbridge

import android.webkit.WebViewClient
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** The WebViewClient that reports its callbacks to Dart through its API. */
open class WebViewClientProxy(@JvmField val api: Api) : WebViewClient() {
    /** The client's proxy API and the registrar it sends through. */
    class Api(@JvmField val registrar: Registrar)

    /** The registrar: messenger [b] and the codec [i]. */
    class Registrar(@JvmField val b: BinaryMessenger) {
        fun i(): MessageCodec<Any?> = StandardMessageCodec.INSTANCE
    }
}
