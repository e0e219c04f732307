/*
 * Wraps one of several deferred jobs in a Runnable, chosen by mode and five positional arguments.
 * Modes 0 and 1 forward WebView callback data over a Flutter message channel built from the
 * proxy's registrar. Mode 0 sends a type, an optional message and a nickname, and mode 1 sends an
 * HttpAuthHandler with host and realm. Mode 2 passes its arguments to
 * MainActivity.requestOaidWithFallback. Any other mode releases an AudioTrack and drops one
 * reference to a shared executor. The typed constructors fix modes 1 and 2, and the six-argument
 * constructor takes the mode last for every other case.
 */
package app.webview

import android.media.AudioTrack
import android.os.Handler
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.audio.AudioPlayerRegistry
import renderer.ReleaseCallback
import renderer.ReleaseTask
import app.crypto.CipherSpec
import io.flutter.plugin.common.BinaryMessenger
import app.usecase.DisconnectUseCase
import apkmanager.stringen.v1.Hed77d8aa
import flash.FlashQuirks
import io.openim.MainActivity
import io.openim.StringResultConsumer
import webviewbridge.WebViewClientProxy
import sets.ArrayListBuilder

/**
 * run reads args by index, so callers must pass values in exactly the order each branch casts
 * them. A wrong type fails with ClassCastException only when run executes, not at construction.
 */
class TaskRunnable private constructor(val mode: Int, vararg val args: Any?) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val shouldDisconnect = args[0] as WebViewClientProxy
                val shouldDisconnect1 = args[1] as WebView
                val type = args[2] as String
                val message = args[3] as String?
                val nickname = args[4] as String
                val api = shouldDisconnect.api

                val disconnect = DisconnectUseCase(10)

                val connectionState = api.registrar
                // The registrar's b field must be a BinaryMessenger, or this cast throws before
                // anything is sent.
                val connectionState1 = (connectionState
                    .b) as BinaryMessenger
                val helper = connectionState.i()
                // The channel name given to CipherSpec comes from Hed77d8aa._se_v1 and is interned
                // before use.
                val pjsk = Hed77d8aa._se_v1("").intern()

                var testCipher = (CipherSpec(
                    connectionState1,
                    pjsk,
                    helper,
                    null
                ))
                    // All five arguments go out as one list in the same order they were stored.
                    // The reply is handled by a ResultListener that wraps a DisconnectUseCase with
                    // code 4, while mode 1 uses code 11 with the same setup.
                    testCipher.send(
                    ArrayListBuilder.fromArray<Any?>(
                        arrayOf(
                            shouldDisconnect,
                            shouldDisconnect1,
                            type,
                            message,
                            nickname
                        )
                    ),
                    ResultListener(disconnect, 4)
                )
                return

            }

            1 -> {
                val shouldDisconnect = args[0] as WebViewClientProxy
                val shouldDisconnect1 = args[1] as WebView
                val shouldDisconnect2 = args[2] as HttpAuthHandler
                val host = args[3] as String
                val realm = args[4] as String
                val api = shouldDisconnect.api

                val disconnect = DisconnectUseCase(10)

                val connectionState = api.registrar

                val connectionState1 = (connectionState
                    .b) as BinaryMessenger
                val helper = connectionState.i()
                val pjsk = Hed77d8aa._se_v1("").intern()

                var testCipher = (CipherSpec(
                    connectionState1,
                    pjsk,
                    helper,
                    null
                ))
                    testCipher.send(
                    ArrayListBuilder.fromArray<Any?>(
                        arrayOf(
                            shouldDisconnect,
                            shouldDisconnect1,
                            shouldDisconnect2,
                            host,
                            realm
                        )
                    ),
                    ResultListener(disconnect, 11)
                )
                return
            }

            2 -> {
                val mainActivity = args[0] as MainActivity
                val mainHandler = args[1] as Handler
                val scanner = args[2] as dev.steenbakker.mobile_scanner.j_2
                val stringResultConsumer = args[3] as StringResultConsumer
                val functionName = args[4] as String

                // The arguments are handed over unchanged and in stored order, and nothing else
                // happens in this branch.
                MainActivity.requestOaidWithFallback(
                    mainActivity,
                    mainHandler,
                    scanner,
                    stringResultConsumer,
                    functionName
                )
                return
            }


            else -> {
                var shouldDisconnect = args[0] as AudioTrack
                val releaseTask = args[1] as ReleaseTask?
                val callbackHandler = args[2] as Handler
                val callback = args[3] as ReleaseCallback?
                val wakelock = args[4] as FlashQuirks

                // flush runs before release, so queued audio is discarded before the track's
                // resources are freed. The finally block runs the cleanup even if either call
                // throws, and any such exception still propagates afterwards.
                try {
                    shouldDisconnect.flush()
                    shouldDisconnect.release()
                } finally {
                    // The release notice is posted only when a task was supplied and the handler's
                    // looper thread is still alive. Otherwise no callback is scheduled.
                    if (releaseTask != null && callbackHandler.looper.thread.isAlive) {
                        callbackHandler.post(org.apache.tika.pipes.async.b_2(releaseTask, 28, callback))
                    }

                    wakelock.enable()

                    // Each finished track lowers the shared count under the registry lock, and the
                    // one that brings it to zero shuts the executor down and clears it. For
                    // example, a count of 2 becomes 1 and the executor keeps running, while 1
                    // becomes 0 and triggers shutdown. The !! assumes the executor is set whenever
                    // the count reaches zero here.
                    synchronized(AudioPlayerRegistry.lock) {
                        --AudioPlayerRegistry.refCount
                        if (AudioPlayerRegistry.refCount == 0) {
                            AudioPlayerRegistry.executor!!.shutdown()
                            AudioPlayerRegistry.executor = null
                        }
                    }
                }
                return
            }
        }
    }



    constructor(codes:WebViewClientProxy, disconnect:WebView, conn :HttpAuthHandler, host:String, realm:String) :
            this(1, codes, disconnect, conn, host, realm)
    constructor(activity:MainActivity, disconnect:Handler, conn :dev.steenbakker.mobile_scanner.j_2, functionName:StringResultConsumer, nickname:String) :
            this(2, activity, disconnect, conn, functionName, nickname)
    /**
     * This is the generic form for modes without a typed constructor. The mode is taken last here
     * but moved to the front for the primary constructor.
     */
    constructor(first:Any?, second:Any?, third:Any?, fourth:Any?, fifth:Any?, mode:Int) :
            this(mode, first, second, third, fourth, fifth)



}
