/*
 * Overrides the proxy WebView client's callbacks so that each packs its arguments into a runnable
 * and hands it to the private post helper, returning without waiting for any reply from Dart.
 * Every callback goes through that helper, so changing where the work is scheduled means changing
 * one line.
 */
package webviewbridge

import android.net.http.SslError
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.b_2
import androidx.camera.camera2.internal.compat.g_2
import app.webview.TaskRunnable

/** The proxy client's callbacks: each is sent to Dart on the main thread by its runnable. */
class WebViewClientImpl(api: Api) : WebViewClientProxy(api) {
    /**
     * The proxy is read through api.registrar on each call, and the callback itself does no more
     * than build the runnable.
     */
    private fun post(action: Runnable) = api.registrar.proxy.post(action)

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) =
        post(b_2(this, view, dontResend, resend, 7))

    /**
     * The SslErrorHandler travels with the runnable and is not answered here.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
        post(b_2(this, view, handler, error, 8))

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
        post(b_2(this, view, request, error, 9))

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) =
        post(b_2(this, view, request, errorResponse, 10))

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) =
        post(g_2(this, 8, view, request))

    /**
     * Returns false at once, so the WebView goes on loading the URL itself; the posted runnable
     * runs later and cannot change that decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        post(g_2(this, 9, view, request))
        return false
    }

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) =
        post(TaskRunnable(this, view, realm, account, args, 0))

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) =
        post(TaskRunnable(this, view, handler, host, realm))
}
