package webviewbridge

import android.webkit.WebViewClient
import app.camera.bridge.ProxyRegistrar
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The WebViewClient that reports its callbacks to Dart through its API. */
open class WebViewClientProxy(@JvmField val api: Api) : WebViewClient() {
    /** The client's proxy API and the registrar it sends through. */
    class Api(@JvmField val registrar: Registrar)

    /** The proxy-API registrar under the names the callbacks use: messenger [b] and the instance codec [i]. */
    class Registrar(@JvmField val proxy: ProxyRegistrar) {
        @JvmField val b: BinaryMessenger = proxy.messenger
        fun i(): MessageCodec<Any?> = proxy.codec()
    }
}
