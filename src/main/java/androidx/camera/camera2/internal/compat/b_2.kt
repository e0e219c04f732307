/*
 * Dispatches one deferred call by an integer selector: the runnable holds four untyped slots, and
 * run() casts them to whatever the chosen case expects before forwarding them to a single target.
 * The cases cover camera capture callbacks, setting up a Firebase app and completing a result
 * source, error replies on result wrappers, forwarding WebView client events over a message
 * channel, a media format-change event, a device-info reply and an image capture. No state is
 * shared between cases or between runs. The caller must fill b through e in the order and with the
 * types the chosen case reads, or run() throws ClassCastException.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import apkmanager.stringen.v1.Hed77d8aa

import androidx.camera.core.ImageCapture
import io.flutter.plugin.common.MethodChannel.Result as PendingResult
import io.flutter.plugin.common.BasicMessageChannel as ReplyChannel

import com.valsaza.webrtc.utils.AnyThreadResult
import com.valsaza.webrtc.utils.AnyThreadSink
import com.google.android.gms.internal.mlkit_vision_common.f0_2
import com.mr.flutter.plugin.filepicker.MainThreadResult

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import firebasecore.AppDetailsMessage
import firebasecore.AppDetailsTask
import firebasecore.AppOptionsMessage
import firebasecore.FirebaseCoreHost

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.openim.MainActivity
import io.openim.flutter_openim_sdk.util.CommonUtil

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import listutil.Lists
import media.EventListener
import media.EventSource
import media.LoadData
import media.PeriodKey
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import io.flutter.plugin.common.BinaryMessenger as Messenger
import app.camera.bridge.SwitchFunction as ReplyHandler
import app.tasks2.TaskCompletionSource as ResultSource
import validation.Checks
import webviewbridge.ReplyAdapter
import webviewbridge.ReplyForwarder
import webviewbridge.WebViewClientProxy

/**
 * Runnable that carries up to four values and dispatches them by the task type [a].
 */
class b_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int
) : Runnable {
    /**
     * Selectors 0 through 15 each have a branch. Any other value falls to the else branch, which
     * treats b as a pending result and reports an error with code c, message d and details e.
     */
    override fun run() {
        when (a) {
            // Cases 0 to 2 take the capture callback from field c of the object in b. They pass it
            // the session, the request, and the completed result, progress result or failure from
            // slots c, d and e.
            0 -> ((b as e).c as CameraCaptureSession.CaptureCallback).onCaptureCompleted(c as CameraCaptureSession, d as CaptureRequest, e as TotalCaptureResult)
            1 -> ((b as e).c as CameraCaptureSession.CaptureCallback).onCaptureProgressed(c as CameraCaptureSession, d as CaptureRequest, e as CaptureResult)
            2 -> ((b as e).c as CameraCaptureSession.CaptureCallback).onCaptureFailed(c as CameraCaptureSession, d as CaptureRequest, e as CaptureFailure)
            // Case 3 builds FirebaseOptions from the message, initializes an app under appName and
            // then completes resultSource with that app's details. Any Exception raised along the
            // way, including a failed cast or null check, is passed to resultSource.setException
            // instead of escaping run().
            3 -> {
                val host = b as FirebaseCoreHost
                val message = c as AppOptionsMessage
                val appName = d as String
                val resultSource = e as ResultSource
                try {
                    val apiKey = message.apiKey
                    // apiKey and appId go through Checks.checkString before the builder. The !! on
                    // them below throws NullPointerException if either is still null, and the
                    // catch forwards that to resultSource.
                    Checks.checkString(apiKey, Hed77d8aa._se_v1("").intern())
                    val appId = message.appId
                    Checks.checkString(appId, Hed77d8aa._se_v1("").intern())
                    val databaseUrl = message.databaseUrl
                    val senderId = message.messagingSenderId
                    val projectId = message.projectId
                    val storageBucket = message.storageBucket
                    val trackingId = message.trackingId
                    val options = FirebaseOptions.Builder().setApplicationId(appId!!).setApiKey(apiKey!!).setDatabaseUrl(databaseUrl)
                        .setGaTrackingId(trackingId).setGcmSenderId(senderId).setStorageBucket(storageBucket).setProjectId(projectId).build()
                    try {
                        Looper.prepare()
                    } catch (ignored: Exception) {
                        // the looper may already be prepared on this thread
                    }
                    val authDomain = message.authDomain
                    // When the message has no authDomain, nothing is written to the shared
                    // authDomains map, so any entry already stored for this name is left in place.
                    if (authDomain != null) {
                        FirebaseCoreHost.authDomains.put(appName, authDomain)
                    }
                    val app = FirebaseApp.initializeApp(host.context, options, appName)
                    val detailsSource = ResultSource()
                    // A fresh ResultSource is handed to AppDetailsTask on the plugin's cached
                    // thread pool. Its task then goes to f0_2.await, and the returned value is
                    // cast to AppDetailsMessage and set on the caller's resultSource.
                    FlutterFirebasePlugin.cachedThreadPool.execute(AppDetailsTask(host, app, detailsSource))
                    resultSource.setResult(f0_2.await(detailsSource.task) as AppDetailsMessage)
                } catch (ex: Exception) {
                    resultSource.setException(ex)
                }
            }
            // Cases 4 to 6 and case 13 send error code c, message d and details e to the result
            // wrapper held in b. Cases 6 and 13 run the same code.
            4 -> AnyThreadResult.sendError(b as AnyThreadResult, c as String, d as String, e)
            5 -> AnyThreadSink.sendError(b as AnyThreadSink, c as String, d as String, e)
            6 -> (b as MainThreadResult).result.error(c as String, d as String, e)
            // Cases 7 to 10 share one shape. Each packs the client, the view and two event objects
            // into a list and sends it on a ReplyChannel built from the proxy registrar's
            // messenger and codec. They differ only in the event types and in the reply object:
            // ReplyAdapter with 12, 13 or 2, or ReplyForwarder with 17.
            7 -> {
                val client = b as WebViewClientProxy
                val view = c as WebView
                val message = d as Message
                val resendMessage = e as Message
                val api = client.api
                val args = arrayOf<Any?>(client, view, message, resendMessage)
                val handler = ReplyHandler(10)
                val registrar = api.registrar
                // The registrar's b field must be a Messenger. If the cast fails, the channel is
                // never built and the event is not sent.
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                ReplyChannel(messenger, Hed77d8aa._se_v1("").intern(), codec, null).send(Lists.of(*args), ReplyAdapter(handler, 12))
            }
            8 -> {
                val client = b as WebViewClientProxy
                val view = c as WebView
                val sslHandler = d as SslErrorHandler
                val error = e as SslError
                val api = client.api
                val args = arrayOf<Any?>(client, view, sslHandler, error)
                val handler = ReplyHandler(10)
                val registrar = api.registrar
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                ReplyChannel(messenger, Hed77d8aa._se_v1("").intern(), codec, null).send(Lists.of(*args), ReplyAdapter(handler, 13))
            }
            9 -> {
                val client = b as WebViewClientProxy
                val view = c as WebView
                val request = d as WebResourceRequest
                val error = e as WebResourceError
                val api = client.api
                val args = arrayOf<Any?>(client, view, request, error)
                val handler = ReplyHandler(10)
                val registrar = api.registrar
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                ReplyChannel(messenger, Hed77d8aa._se_v1("").intern(), codec, null).send(Lists.of(*args), ReplyForwarder(handler, 17))
            }
            10 -> {
                val client = b as WebViewClientProxy
                val view = c as WebView
                val request = d as WebResourceRequest
                val response = e as WebResourceResponse
                val api = client.api
                val args = arrayOf<Any?>(client, view, request, response)
                val handler = ReplyHandler(10)
                val registrar = api.registrar
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                ReplyChannel(messenger, Hed77d8aa._se_v1("").intern(), codec, null).send(Lists.of(*args), ReplyAdapter(handler, 2))
            }
            // Case 11 reads windowIndex from the event source in b and passes it, together with
            // the period key and load data, to onFormatChanged on the listener in c.
            11 -> (c as EventListener).onFormatChanged((b as EventSource).windowIndex, d as PeriodKey, e as LoadData)
            12 -> CommonUtil.b(b as MethodResult, c as String, d as String, e)
            13 -> (b as MainThreadResult).result.error(c as String, d as String, e)
            // Case 14 forwards the flag, string, map and result to
            // MainActivity.replyAuthDeviceInfo. The Map<*, *> cast checks only that the object is
            // a map, not the types of its entries.
            14 -> MainActivity.replyAuthDeviceInfo(b as AtomicBoolean, c as String, d as Map<*, *>, e as MethodResult)
            // Case 15 starts an ImageCapture that writes to the output options in c. It delivers
            // the saved or error callback in e on the executor in d.
            15 -> (b as ImageCapture).takePicture(c as ImageCapture.OutputFileOptions, d as Executor, e as ImageCapture.OnImageSavedCallback)
            else -> (b as PendingResult).error(c as String, d as String, e)
        }
    }
}
