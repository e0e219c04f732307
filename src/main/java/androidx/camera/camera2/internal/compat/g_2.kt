/*
 * Bundles many unrelated deferred actions into one Runnable. A constructor stores a kind code in a
 * and up to three operands in b, c and d, and run() switches on that code, casts the operands to
 * the types that kind expects and performs the action on the executing thread. Kinds 13, 15 and 18
 * have dedicated constructors that fix the code, and all other kinds can be built only through the
 * general constructor, whose caller must pass operands of matching types because a mismatch fails
 * with ClassCastException when run() executes. Kind 13 also reports through the mutable callback
 * field, and kind 20 delegates to the private extractMetadata function at the end of the file.
 */
package androidx.camera.camera2.internal.compat

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.util.Log
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.impl.i1_2
import androidx.camera.core.impl.y1_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.fragment.app.n1_2
import androidx.fragment.app.s1_2
import androidx.fragment.app.z1
import androidx.lifecycle.MediatorLiveData
import androidx.media3.exoplayer.g0_2
import androidx.media3.exoplayer.u0_2

import apkmanager.stringen.v1.Hed77d8aa

import async.CompletionSource
import audio.AudioCallback
import camera.CaptureSessionHolder
import camera.CropRegionSource
import camera.FocusResultListener
import camera.MeteringController
import camera.MeteringTimeoutTask
import camera.PeriodQueueTracker
import io.flutter.plugin.common.MethodChannel.Result as CallResult
import io.flutter.plugin.common.BinaryMessenger as Messenger
import io.flutter.plugin.common.MethodCall as MethodInvocation
import app.pool.FrameCheck

import com.google.android.gms.internal.mlkit_vision_barcode.aa_2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2
import com.google.android.gms.internal.mlkit_vision_barcode.z9_2
import com.google.android.gms.internal.mlkit_vision_common.r6_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.k1_2
import com.google.firebase.messaging.EnhancedIntentService

import core.FrameRequest
import core.MeteringAction
import app.device.ClientApi
import device.JobTracker
import device.LoadRequest
import effects.EffectHandler
import emoji.FontLoader
import emoji.LoadCallback
import emoji.LoaderStrategy
import format.FormattingBackend
import frames.FrameTarget
import app.camera.bridge.SwitchFunction
import handlers.TaskRunnable

import io.openim.MainActivity

import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

import media.EventTarget
import media.LoadData
import media.MediaEventListener
import media.PeriodId
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

import output.OutputDispatcher
import processing.OutputTarget
import processing.SurfaceHandler
import scheduling.EventScheduler
import sync.SyncGuard
import timing.TimeoutEntry
import transport.DeliveryContext
import transport.Event
import util.Lists
import webviewbridge.WebViewClientProxy
import webviewbridge.ReplyAdapter
import work.PendingJob

/**
 * Runnable that performs one of several small tasks, selected by [a], on the objects held in [b], [c] and [d].
 */
class g_2 : Runnable {
    /**
     * Kind code set at construction; run() dispatches on it, and any value outside 0 to 27 falls
     * to the final audio-source branch.
     */
    @JvmField
    val a: Int
    /**
     * First operand, whose expected type depends on a, for example an EventScheduler for kind 13
     * or a MainActivity for kind 12; c and d follow the same per-kind convention.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?

    // Kind 13: told whether the event was scheduled (null) or why not.
    @JvmField
    var callback: ((Exception?) -> Unit)? = null

    /**
     * Fixes the kind at 13 and, unlike the general constructor, also sets callback; the event goes
     * into d while the callback is kept in its own field.
     */
    constructor(dispatcher: EventScheduler, context: DeliveryContext, provider: (Exception?) -> Unit, event: Event) {
        a = 13
        b = dispatcher
        c = context
        d = event
        callback = provider
    }

    /**
     * The parameters map to b, a, c and d in that order, so the kind is the second argument, not
     * the first.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        a = type
        b = first
        c = second
        d = third
    }

    /**
     * Kind 15: the processor request runs on whatever thread executes this Runnable, and the
     * completer is resolved with its outcome.
     */
    constructor(handler: SurfaceHandler, request: FrameRequest, completer: Completer<Any?>) {
        a = 15
        b = handler
        c = request
        d = completer
    }

    /**
     * Kind 18 mirrors kind 15 for an EffectHandler; the two branches in run() differ only in the
     * handler type.
     */
    constructor(handler: EffectHandler, request: FrameRequest, completer: Completer<Any?>) {
        a = 18
        b = handler
        c = request
        d = completer
    }

    /**
     * Apart from the try blocks inside individual branches, nothing is caught here, so a cast
     * failure or a thrown exception propagates to whoever runs this task.
     */
    override fun run() {
        when (a) {
            0 -> {
                val wrapper = b as h_2
                val session = c as CameraCaptureSession
                val surface = d as Surface
                // Forwards the surface-prepared event to the wrapper's callback with the session
                // and surface unchanged.
                wrapper.callback.onSurfacePrepared(session, surface)
            }
            1 -> {
                val throwable = b as Throwable?
                val result = c as androidx.camera.core.impl.a_2
                val list = d as List<*>
                // A non-null throwable takes precedence: the list is ignored and the listener gets
                // onError; otherwise onSuccess receives the list, even if it is empty.
                if (throwable != null) {
                    result.listener.onError(throwable)
                } else {
                    result.listener.onSuccess(list)
                }
            }
            2 -> {
                // IllegalArgumentException from the lookup or the removal is swallowed, so such a
                // failure ends this branch without effect.
                try {
                    val supportedCameraOperations = b as ArrayList<*>
                    val orientationListener = c as androidx.lifecycle.Observer<Any?>
                    val cameraId = d as String
                    // Finds the first entry whose e() equals the camera id; if none matches, the
                    // safe calls on the next line make the branch a no-op.
                    val camera = supportedCameraOperations.firstOrNull { (it as androidx.camera.core.impl.c0_2).e() == cameraId }
                    (camera as androidx.camera.core.impl.c0_2?)?.j()?.removeObserver(orientationListener)
                } catch (e: IllegalArgumentException) {
                    // ignore
                }
            }
            3 -> {
                val camera = b as ClientApi
                val oldSessionFactoryProvider = c as i1_2?
                val sessionFactoryProvider = d as i1_2
                // Swaps observers on the client's live state: the old one, when present, is
                // removed before the new one is attached with observeForever. A later kind-3 task
                // can detach this observer by passing it as the old provider.
                val cameraInfoInternal: androidx.lifecycle.LiveData<Any?> = camera.liveState as MediatorLiveData<Any?>
                oldSessionFactoryProvider?.let {
                    cameraInfoInternal.removeObserver(it)
                }
                cameraInfoInternal.observeForever(sessionFactoryProvider)
            }
            4 -> {
                val bundle = b as ViewGroup
                val start = c as View
                val container = d as androidx.fragment.app.d_2
                // Ends the view transition on the container before reporting the special effect as
                // complete to the operation.
                bundle.endViewTransition(start)
                container.info.operation.completeSpecialEffect(container)
            }
            5 -> {
                val target = b as z1
                val start = c as z1
                val firstTransaction = d as androidx.fragment.app.l_2
                val firstOut = target.c
                val lastIn = start.c
                // The pop flag selects whose enter-transition callback is read: the outgoing
                // fragment's when not popping, the incoming fragment's when popping.
                val inFlag = firstTransaction.isPop
                val transitionImpl: s1_2 = n1_2.PLATFORM_IMPL
                if (!inFlag) firstOut.getEnterTransitionCallback() else lastIn.getEnterTransitionCallback()
            }
            6 -> {
                val callback = b as u0_2
                val trackGroups = c as k1_2
                val groupArrays = d as PeriodId
                // The new list replaces tracker.periods; when it is non-empty its first element
                // becomes firstPeriod and the given id becomes lastPeriod, while an empty list
                // leaves both endpoints unchanged.
                val bundle = callback.collector
                val newAllowedContainerFormats = trackGroups.toImmutableList()
                val tracker = bundle.queueTracker
                val player = bundle.player
                tracker.periods = ImmutableList.copyOf(newAllowedContainerFormats)
                if (!newAllowedContainerFormats.isEmpty()) {
                    tracker.firstPeriod = newAllowedContainerFormats[0] as PeriodId
                    tracker.lastPeriod = groupArrays
                }
                // currentPeriod is recomputed from the player only when it is unset, so an
                // existing current period survives a queue update.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.locateCurrent(
                        player,
                        tracker.periods as ImmutableList<PeriodId>,
                        tracker.firstPeriod as PeriodId?,
                        tracker.period as androidx.media3.common.Timeline.Period
                    )
                }
                // The timeline refresh comes last, after the periods and endpoints are in place.
                tracker.refreshTimeline((player as g0_2).getCurrentTimeline())
            }
            7 -> {
                val query = b as LoadRequest
                val failureHandler = c as aa_2
                val executor = d as ThreadPoolExecutor
                try {
                    // A null session handle becomes a RuntimeException, so it takes the same
                    // failure path as a loader error.
                    val sessionHandle = z9_2.a(query.source) ?: throw RuntimeException(Hed77d8aa._se_v1("").intern())
                    val channel = sessionHandle.b as FontLoader
                    // The executor is stored under the loader's lock before load is called.
                    synchronized(channel.lock) { channel.executor = executor }
                    (sessionHandle.b as LoaderStrategy).load(LoadCallback(failureHandler, executor))
                } catch (error: Throwable) {
                    // Any failure, including a failed cast, goes to the handler, and the executor
                    // is shut down so it accepts no new tasks.
                    failureHandler.a(error)
                    executor.shutdown()
                }
            }
            8 -> {
                val codes = b as WebViewClientProxy
                val webView = c as WebView
                val request = d as ClientCertRequest
                // Sends the proxy, web view and request as one list over a basic message channel
                // built from the registrar's messenger and codec; the reply reaches a
                // SwitchFunction through ReplyAdapter with selector 6.
                val api = codes.api
                val args = arrayOf<Any?>(codes, webView, request)
                val reply = SwitchFunction(10)
                val registrar = api.registrar
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                val channelName = Hed77d8aa._se_v1("").intern()
                MessageChannel(messenger, channelName, codec, null).send(Lists.of(args), ReplyAdapter(reply, 6))
            }
            9 -> {
                val codes = b as WebViewClientProxy
                val webView = c as WebView
                val request = d as WebResourceRequest
                // Same message shape as kind 8 but for a WebResourceRequest, with ReplyAdapter
                // selector 7.
                val api = codes.api
                val args = arrayOf<Any?>(codes, webView, request)
                val reply = SwitchFunction(10)
                val registrar = api.registrar
                val messenger = registrar.b as Messenger
                val codec = registrar.i()
                val channelName = Hed77d8aa._se_v1("").intern()
                MessageChannel(messenger, channelName, codec, null).send(Lists.of(args), ReplyAdapter(reply, 7))
            }
            10 -> {
                val config = b as EventTarget
                val page = c as MediaEventListener
                val callback = d as LoadData
                // Delivers the load data to the listener with the window index and period id taken
                // from the event target.
                page.onEvent(config.windowIndex, config.periodId, callback)
            }
            11 -> {
                val mchReq = b as CallResult?  // the result may be null
                val code = c as String
                val message = d as String
                // Passes null as the details argument of error.
                mchReq?.error(code, message, null)
            }
            12 -> {
                // Hands the method call and its result to the activity's static channel handler on
                // the executing thread.
                MainActivity.handleChannelCall(b as MainActivity, c as MethodInvocation, d as CallResult)
            }
            13 -> {
                val dispatcher = b as EventScheduler
                val request = c as DeliveryContext
                // The backend is looked up by the context's backend name. A missing backend is
                // logged as a warning and reported to callback as IllegalArgumentException; a
                // found one decorates the event and hands delivery to the guard as a TaskRunnable
                // with selector 2.
                val service = request.backendName
                val session = d as Event
                val log = EventScheduler.LOG
                val prefix = Hed77d8aa._se_v1("").intern()
                // Any Exception from the lookup, the decoration or the guarded run is logged with
                // its message and passed to callback; when callback is null, failures are only
                // logged.
                try {
                    val ksasComponent = dispatcher.backends
                    val serviceContext = ksasComponent.get(service)
                    if (serviceContext == null) {
                        val errorMessage = prefix + service + Hed77d8aa._se_v1("").intern()
                        log.log(Level.WARNING, errorMessage)
                        callback?.invoke(IllegalArgumentException(errorMessage))
                    } else {
                        val mcApiKey = (serviceContext as FormattingBackend).decorate(session)
                        (dispatcher.guard as SyncGuard).runGuarded(TaskRunnable(dispatcher, 2, request, mcApiKey))
                        // Null signals success and is sent after runGuarded returns, so an
                        // exception thrown by the guard reaches the catch instead.
                        callback?.invoke(null)
                    }
                } catch (ex: Exception) {
                    log.log(Level.WARNING, Hed77d8aa._se_v1("").intern() + ex.message)
                    callback?.invoke(ex)
                }
            }
            14 -> {
                val service = b as EnhancedIntentService
                val broadcastIntent = c as Intent
                val task = d as CompletionSource
                try {
                    // The completion source is completed with null in finally, so it completes
                    // even when handleIntent throws; that exception still propagates out of run().
                    service.handleIntent(broadcastIntent)
                } finally {
                    task.complete(null)
                }
            }
            15 -> {
                val service = b as SurfaceHandler
                val serviceParam = c as FrameRequest
                val headers = d as Completer<Any?>
                try {
                    // A RuntimeException is routed into the completer, and success sets null;
                    // other Throwables such as Errors propagate out of run() without touching the
                    // completer.
                    service.processor.onRequest(serviceParam)
                    headers.set(null)
                } catch (ex: RuntimeException) {
                    headers.setException(ex)
                }
            }
            16 -> {
                val service = b as SurfaceHandler
                val directExecution = c as Runnable
                val looperExecution = d as Runnable
                // Picks one of two prepared runnables by the handler's runDirectly flag, read when
                // this task runs rather than when it was built.
                if (service.runDirectly) {
                    directExecution.run()
                } else {
                    looperExecution.run()
                }
            }
            17 -> {
                val manager = b as OutputDispatcher
                val serviceSignatures = c as OutputTarget
                val webResources = d as Map.Entry<*, *>
                // Passes the target and map entry to the dispatcher unchanged.
                manager.dispatchEntry(serviceSignatures, webResources)
            }
            18 -> {
                val service = b as EffectHandler
                val serviceParam = c as FrameRequest
                val headers = d as Completer<Any?>
                try {
                    // Same outcome rule as kind 15: RuntimeException fails the completer, and
                    // success sets it to null.
                    service.processor.onRequest(serviceParam)
                    headers.set(null)
                } catch (ex: RuntimeException) {
                    headers.setException(ex)
                }
            }
            19 -> {
                val service = b as EffectHandler
                val directExecution = c as Runnable
                val looperExecution = d as Runnable
                // Same choice as kind 16, driven by the effect handler's runDirectly flag.
                if (service.runDirectly) {
                    directExecution.run()
                } else {
                    looperExecution.run()
                }
            }
            20 -> {
                val parser = b as ExternalParser
                val stream = c as InputStream
                val metadata = d as Metadata
                // Reads the parser output on the executing thread, adding values to metadata as
                // lines are matched.
                extractMetadata(parser, stream, metadata)
            }
            21 -> {
                val renderer = b as EglRenderer
                val startLatch = c as CountDownLatch
                val rendererLatch = d as EglRenderer.FrameListener
                // Hands the renderer, latch and frame listener to the renderer's static helper f;
                // kind 22 does the same through b with a render listener.
                EglRenderer.f(renderer, startLatch, rendererLatch)
            }
            22 -> {
                val renderer = b as EglRenderer
                val startLatch = c as CountDownLatch
                val rendererLatch = d as EglRenderer.RenderListener
                EglRenderer.b(renderer, startLatch, rendererLatch)
            }
            23 -> {
                val renderer = b as VideoFileRenderer
                val i420Buffer = c as VideoFrame.I420Buffer
                val scaledBuffer = d as VideoFrame
                // Passes the I420 buffer and the frame to the renderer's static helper d on the
                // executing thread.
                VideoFileRenderer.d(renderer, i420Buffer, scaledBuffer)
            }
            24 -> {
                val session = b as CaptureSessionHolder
                val entryRef = c as AtomicReference<*>
                val nativeTokenParams = d as Completer<Any?>
                r6_2.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
                val token = entryRef.get() as TimeoutEntry
                // Registers the entry with a deadline three seconds from now, so a task run at
                // wall time 10000 ms gets 13000, then resolves the completer with null. The entry
                // is read from the reference when the task runs, not when it is built.
                session.timeoutTracker.track(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3), token)
                nativeTokenParams.set(null)
            }
            25 -> {
                val metering = b as MeteringController
                val authParams = c as Completer<Any?>
                val action = d as MeteringAction
                val y1 = Hed77d8aa._se_v1("").intern()
                // An inactive controller fails the request with OperationCanceledException and
                // changes no metering state.
                if (!metering.isActive) {
                    authParams.setException(CameraControl.OperationCanceledException(Hed77d8aa._se_v1("").intern()))
                } else {
                    // Regions are computed against the crop sensor rectangle; when no preview
                    // aspect ratio is set, that rectangle's own ratio is used, so a 4000 by 3000
                    // rectangle gives 4:3.
                    val region = (metering.control.cropState.regionSource as CropRegionSource).sensorRect()
                    val previewRatio = if (metering.previewAspectRatio != null) {
                        metering.previewAspectRatio
                    } else {
                        val fullRegion = (metering.control.cropState.regionSource as CropRegionSource).sensorRect()
                        Rational(fullRegion.width(), fullRegion.height())
                    }
                    val afPoints = action.afPoints
                    // AF, AE and AWB are each limited by the camera's CONTROL_MAX_REGIONS value
                    // for that mode, and a missing key counts as 0.
                    val afRegions = metering.selectRegions(afPoints, (metering.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?) ?: 0, previewRatio, region, FocusMeteringAction.FLAG_AF)
                    val aePoints = action.aePoints
                    val aeRegions = metering.selectRegions(aePoints, (metering.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?) ?: 0, previewRatio, region, FocusMeteringAction.FLAG_AE)
                    val awbPoints = action.awbPoints
                    val awbRegions = metering.selectRegions(awbPoints, (metering.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?) ?: 0, previewRatio, region, FocusMeteringAction.FLAG_AWB)
                    // If no mode yields any region, the request fails with
                    // IllegalArgumentException before any existing metering state is touched.
                    if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
                        authParams.setException(IllegalArgumentException(Hed77d8aa._se_v1("").intern()))
                    } else {
                        // Before the new request is installed, any pending focus or exposure
                        // completer is failed with OperationCanceledException and its listener
                        // removed, and a pending auto-cancel task is cancelled, so the superseded
                        // action cannot later complete successfully.
                        metering.control.removeCaptureCallback(metering.focusListener)
                        val previous3A = metering.focusCompleter
                        if (previous3A != null) {
                            previous3A.setException(CameraControl.OperationCanceledException(y1))
                            metering.focusCompleter = null
                        }
                        metering.control.removeCaptureCallback(metering.exposureListener)
                        val previousAE = metering.exposureCompleter
                        if (previousAE != null) {
                            previousAE.setException(CameraControl.OperationCanceledException(y1))
                            metering.exposureCompleter = null
                        }
                        val task = metering.autoCancelFuture
                        if (task != null) {
                            task.cancel(true)
                            metering.autoCancelFuture = null
                        }
                        metering.focusCompleter = authParams
                        // start new
                        val afArray = afRegions.toTypedArray()
                        val aeArray = aeRegions.toTypedArray()
                        val awbArray = awbRegions.toTypedArray()
                        val scheduler = metering.scheduler
                        val control = metering.control
                        // The timeout future is cancelled along with the auto-cancel one, leaving
                        // only the timers scheduled below for this request.
                        control.removeCaptureCallback(metering.focusListener)
                        metering.autoCancelFuture?.let { it.cancel(true); metering.autoCancelFuture = null }
                        metering.timeoutFuture?.let { it.cancel(true); metering.timeoutFuture = null }
                        metering.afRegions = afArray
                        metering.aeRegions = aeArray
                        metering.awbRegions = awbArray
                        // With AF regions, focus is marked in progress and autofocus starts after
                        // the session update is submitted; without them, focus is marked done but
                        // unsuccessful. In both cases the submitted update's id is kept for the
                        // new listener.
                        val sessionUpdateId = if (afArray.size > 0) {
                            metering.isFocusing = true
                            metering.isFocusDone = false
                            metering.isFocusSuccessful = false
                            val sessionUpdate = control.submitSessionUpdate()
                            metering.startAutoFocus(true)
                            sessionUpdate
                        } else {
                            metering.isFocusing = false
                            metering.isFocusDone = true
                            metering.isFocusSuccessful = false
                            control.submitSessionUpdate()
                        }
                        metering.afState = CaptureResult.CONTROL_AF_STATE_INACTIVE
                        // autoFocus is true when the control reports CONTROL_AF_MODE_AUTO as its
                        // supported mode for an AUTO request.
                        val autoFocus = control.supportedAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO) == CaptureRequest.CONTROL_AF_MODE_AUTO
                        metering.focusListener = FocusResultListener(metering, autoFocus, sessionUpdateId)
                        control.addCaptureCallback(metering.focusListener)
                        // Both tasks created below carry the incremented sequence, so a sequence
                        // of 4 becomes 5 and both tasks get 5.
                        metering.focusSequence += 1
                        val nowTaskId = metering.focusSequence
                        val timeoutTask = MeteringTimeoutTask(0, nowTaskId, metering)
                        // On this path a 5000 ms timeout task with mode 0 is scheduled; an
                        // auto-cancel task with mode 1 is added only for a positive duration, so a
                        // duration of 0 disables it.
                        metering.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, TimeUnit.MILLISECONDS)
                        val autoCancelDuration = action.autoCancelDurationMillis
                        if (autoCancelDuration > 0L) {
                            metering.autoCancelFuture = scheduler.schedule(MeteringTimeoutTask(1, nowTaskId, metering), autoCancelDuration, TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
            26 -> {
                val cancelled = b as AtomicBoolean
                val sessionConfig: y1_2 = c as androidx.camera.core.impl.z1
                val listener = d as FrameTarget
                // The cancelled flag is set before the listener is detached from both the config's
                // camera capture callbacks and its single-capture callbacks.
                val supported = nb_2.b()
                FrameCheck.check(Hed77d8aa._se_v1("").intern(), supported)
                cancelled.set(true)
                sessionConfig.b.cameraCaptureCallbacks.remove(listener)
                sessionConfig.singleCameraCaptureCallbacks.remove(listener)
            }
            27 -> {
                val tracker = b as JobTracker
                val callback = c as e
                val task = d as PendingJob
                // Logs the callback and tracker at debug level, then removes the job from the
                // tracker's list; removing a job that is absent leaves the list unchanged.
                Log.d(
                    Hed77d8aa._se_v1("").intern(),
                    Hed77d8aa._se_v1("").intern() + callback + Hed77d8aa._se_v1("").intern() + tracker
                )
                (tracker.jobs as MutableList<Any?>).remove(task)
            }
            else -> {
                val source = b as androidx.camera.video.internal.audio.d_2
                val executor = c as Executor
                val callback = d as AudioCallback
                // Branches on the source state's ordinal: 0 installs the executor and callback, 1
                // and 2 raise AssertionError, and any higher ordinal leaves the source unchanged.
                val ordinal = source.state.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw AssertionError(Hed77d8aa._se_v1("").intern())
                    }
                } else {
                    source.callbackExecutor = executor
                    source.callback = callback
                }
            }
        }
    }
}

// The external parser's metadata reader: each output line matched against its patterns adds a value.
private fun extractMetadata(parser: ExternalParser, stream: InputStream, metadata: Metadata) {
    // An IOException while reading ends extraction silently and keeps whatever values were already
    // added.
    try {
        // useLines closes the reader, and with it the stream, when iteration ends.
        stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (line in lines) {
                // Every pattern is tried against every line, so one line can add several values.
                for ((pattern, name) in parser.metadataExtractionPatterns) {
                    val m = pattern.matcher(line)
                    if (!m.find()) continue
                    // With a non-empty name, group 1 is stored under that name; with a null or
                    // empty name, group 1 is the key and group 2 the value, so the pattern
                    // (\w+)=(\w+) on the line width=640 adds width with value 640.
                    if (!name.isNullOrEmpty()) metadata.add(name, m.group(1)) else metadata.add(m.group(1), m.group(2))
                }
            }
        }
    } catch (e: java.io.IOException) {
    }
}
