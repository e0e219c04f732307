/*
 * Defers one of several small actions to a later run: the constructor stores a target, a selector
 * and an argument, and run() uses the selector to pick a branch that casts the two operands to the
 * types that branch expects. The actions include releasing surfaces and image writers, completing
 * futures with a value or an exception, updating a video recorder's source state, feeding an
 * encoder thread, routing audio errors and running queued tasks. Each branch works only on the
 * objects passed in, so no state is shared between instances. A selector paired with operands of
 * the wrong types fails with ClassCastException only when run() executes, not at construction.
 */
package org.apache.tika.pipes.async

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.os.StrictMode
import android.util.Log
import android.view.Surface

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.e
import androidx.camera.camera2.internal.compat.v_2
import androidx.camera.camera2.internal.i_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.b2_2
import androidx.camera.core.impl.e2_2
import androidx.camera.core.impl.n2_2
import androidx.camera.core.impl.u0_2
import androidx.camera.core.impl.y1_2
import androidx.camera.core.impl.z1
import androidx.camera.video.VideoOutput
import androidx.camera.video.internal.audio.AudioSourceAccessException

import apkmanager.stringen.v1.StringDecoder

import com.google.android.gms.internal.mlkit_vision_common.r6_2

import app.config2.ConfigChangeListener

import callback.ResultCallback

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

import media.DispatchHolder

import sets.ArrayListBuilder
import sets.CollectionUtils

import org.apache.tika.pipes.pipesiterator.TotalCounter

import camera.CameraStateHolder
import camera.OrientationListener
import camera.PermissionError
import camera.PluginHost

import common.AudioChannelMapper
import common.Base

import provider.PermissionCallback
import provider.PermissionRequest

import video.CameraEntry
import video.CameraHolder
import video.ResultSink

import renderer.PostedRelease
import renderer.ReleaseCallback
import renderer.ReleaseOwner
import renderer.ReleaseTask

import core.CameraConfigEntry
import core.ImageHolder

import camera.usecase.ContentValue

import audio.AudioBuffer

import sources.ConfigSource

import inject.Deferred

import executors.ResultFuture
import executors.ThreadConfig

import tasks.FutureHolder

import results.ResultSetter

import actions.EventTask

import playback.PlaybackTarget

import queue.QueuedTask
import queue.TaskQueue

import codec.ByteChunk
import codec.EncoderThread

/**
 * Runs one of several small tasks; [a] selects the task, [b] and [c] are its operands.
 */
class b_2(target: Any?, kind: Int, argument: Any?) : Runnable {
    /**
     * Selector for run(): 0 to 28 choose a named branch, and any other value falls through to the
     * task-queue branch at the end.
     */
    @JvmField
    val a: Int = kind

    /**
     * First operand, usually the object acted on; kind 0 ignores it, and only kind 11 casts it to
     * a nullable type.
     */
    @JvmField
    val b: Any? = target

    /**
     * Second operand, usually the value handed to the target; kind 0 uses only this field.
     */
    @JvmField
    val c: Any? = argument

    override fun run() {
        when (a) {
            // Kind 0 reads only c and starts its total count.
            0 -> (c as TotalCounter).startTotalCount()
            1 -> {
                val target = b as e
                val res = c as TotalCaptureResult
                // Hosts whose onCaptureResult returns true are gathered here and removed after the
                // loop, because removing from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                val completed = HashSet<PluginHost>()
                for (host in target.c as HashSet<PluginHost>) {
                    if (host.onCaptureResult(res)) {
                        completed.add(host)
                    }
                }
                // Skips removeAll when no host accepted the result.
                if (completed.isNotEmpty()) {
                    (target.c as HashSet<PluginHost>).removeAll(completed)
                }
            }
            2 -> {
                val target = b as i_2
                val param = c as ArrayList<*>
                // The step is captured before attaching so that finish() in the finally block runs
                // even when attachUseCases throws.
                val image = target.attachStep
                try {
                    target.attachUseCases(param)
                } finally {
                    image.finish()
                }
            }
            3 -> {
                val wr = b as i_2
                val surfaceName = c as String
                wr.debugLog(
                    StringBuilder(StringDecoder._se_v1("").intern()).append(surfaceName)
                        .append(StringDecoder._se_v1("").intern()).toString(), null
                )
                // An entry for the surface is marked inactive, but it leaves the map only if it is
                // also no longer attached; an attached entry stays and is merely inactive.
                val usedKeys = wr.attachState.useCaseInfos as LinkedHashMap<String, n2_2>
                if (usedKeys.containsKey(surfaceName)) {
                    val stale = usedKeys[surfaceName]!!
                    stale.active = false
                    if (!stale.attached) usedKeys.remove(surfaceName)
                }
                // Recounts after the map change, whether or not the name was present.
                wr.recountAttachedUseCases()
            }
            4 -> (b as b2_2).a(c as e2_2, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
            5 -> {
                val surfaceRef = b as Surface
                val texture = c as SurfaceTexture
                surfaceRef.release()
                texture.release()
            }
            6 -> {
                val wr = b as i_2
                val cb = c as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Boolean>
                // Defaults to false, so the completer always receives a value even when there is
                // no repeating use case.
                var flag = false
                val session = wr.repeatingUseCase
                if (session != null) {
                    val idx = i_2.getUseCaseId(session)
                    flag = wr.attachState.isUseCaseAttached(idx)
                }
                cb.set(flag)
            }
            7 -> (b as PermissionError).removeCaptureCallback(c as OrientationListener)
            8 -> {
                val settings = b as CameraStateHolder
                val cb = c as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<List<CameraConfigEntry>>
                val tag = StringDecoder._se_v1("").intern()
                try {
                    // Each camera ID becomes its own entry wrapping a one-element list; for
                    // example, IDs "0" and "1" yield two entries of one ID each.
                    val ids = (settings.cameraManager as v_2).getCameraIdList()
                    val camInfos = ArrayList<CameraConfigEntry>(ids.size)
                    for (i in ids.indices) {
                        val singleIdSet = ArrayListBuilder.toArrayList(ids[i])
                        camInfos.add(CameraConfigEntry(singleIdSet, null))
                    }
                    Log.d(
                        tag,
                        StringDecoder._se_v1("").intern() + CollectionUtils.joinToString(camInfos, null, null, null, null, 63)
                    )
                    // The holder is updated before the completer is set, so code resumed by the
                    // future sees the new camera list already stored.
                    settings.updateCameras(camInfos, null)
                    cb.set(camInfos)
                } catch (cae: CameraAccessExceptionCompat) {
                    // On access failure, the mapped error is stored in the holder with a null list
                    // and also set on the completer, so both sides observe the failure.
                    Log.e(tag, StringDecoder._se_v1("").intern(), cae)
                    val mappedError = com.google.android.gms.internal.mlkit_vision_common.l_2.createFrom(cae)
                    settings.updateCameras(null, mappedError)
                    cb.setException(mappedError)
                }
            }
            9 -> {
                val recorder = b as ImageHolder
                val imageWriter = c as ConfigChangeListener
                // The order is: release the holder, clear the running flag, then close the writer,
                // which may be absent.
                recorder.release()
                (imageWriter.running as AtomicBoolean).set(false)
                val imageRef = imageWriter.writer as ImageWriter?
                imageRef?.close()
            }
            10 -> {
                val container = b as Base
                (c as ResultCallback).onResult(container.evaluate())
            }
            11 -> {
                val contentValue = b as ContentValue?
                val connect = c as CameraStateHolder
                val eventSet = HashSet<Any>()
                // A null b is tolerated here, and the set then stays empty; c must still be
                // non-null.
                if (contentValue != null) {
                    eventSet.addAll(contentValue.values)
                }
                (connect.scanner as dev.steenbakker.mobile_scanner.b_2).javaClass
            }
            12 -> {
                val permReq = b as PermissionRequest
                val observer = c as Deferred<*>
                // The delegate may be installed only once: when it is still UNSET, the pending
                // value is swapped out and the observer installed under the lock; otherwise this
                // throws IllegalStateException. The !! below requires pending to have been
                // non-null.
                if (permReq.delegate === PermissionRequest.UNSET) {
                    val oldOuter = synchronized(permReq) {
                        val upper = permReq.pending
                        permReq.pending = null
                        permReq.delegate = observer
                        upper
                    }
                    oldOuter!!.javaClass
                    return
                }
                throw IllegalStateException(StringDecoder._se_v1("").intern())
            }
            13 -> {
                val wrapper = b as PermissionCallback
                val granted = c as Deferred<*>
                synchronized(wrapper) {
                    // Under the lock, a null resolved list means results are not ready yet, so the
                    // deferred is queued; otherwise its value is added at once.
                    if (wrapper.resolved == null) {
                        wrapper.queued.add(granted)
                    } else {
                        wrapper.resolved!!.add(granted.get())
                    }
                }
            }
            14 -> {
                val recorder = b as androidx.camera.video.g_2
                val newState = c as VideoOutput.SourceState
                val tag = StringDecoder._se_v1("").intern()
                // The new state is always stored, and a log line is written whether or not it
                // changed; the transitions below run only on a real change.
                val oldState = recorder.sourceState
                recorder.sourceState = newState
                if (oldState != newState) {
                    r6_2.d(tag, StringBuilder(StringDecoder._se_v1("").intern()).append(newState).toString())
                    if (newState == VideoOutput.SourceState.INACTIVE) {
                        // With no active surface, INACTIVE cancels any pending non-streaming
                        // timeout and calls v(false); with a surface, it instead flags a reset
                        // before the next start and ends an unfinished recording with error code
                        // 4.
                        if (recorder.activeSurface == null) {
                            val pending = recorder.nonStreamingTimeout
                            if (pending != null) {
                                // The cancelled flag makes cancellation happen once; the future is
                                // cancelled without interrupting, and the timeout reference is
                                // cleared either way.
                                if (!pending.cancelled) {
                                    pending.cancelled = true
                                    val timeout = pending.future
                                    if (timeout != null) {
                                        timeout.cancel(false)
                                        pending.future = null
                                    }
                                }
                                recorder.nonStreamingTimeout = null
                            }
                            recorder.v(false)
                        } else {
                            recorder.resetBeforeNextStart = true
                            if (recorder.activeRecording != null && !recorder.activeRecording!!.finished) {
                                recorder.finishRecordingWithError(recorder.activeRecording!!, 4, null)
                            }
                        }
                    } else if (newState == VideoOutput.SourceState.ACTIVE_NON_STREAMING) {
                        recorder.nonStreamingTimeoutFuture?.let { timeoutFuture ->
                            if (timeoutFuture.cancel(false)) {
                                recorder.videoEncoder?.let { ref -> androidx.camera.video.g_2.signalSourceStopped(ref) }
                            }
                        }
                    }
                } else {
                    r6_2.d(tag, StringBuilder(StringDecoder._se_v1("").intern()).append(newState).toString())
                }
            }
            // Kind 15 just forwards the runnable to the given executor.
            15 -> (b as Executor).execute(c as Runnable)
            16 -> (b as CameraHolder).resultConsumer.accept(c as ResultSink)
            17 -> {
                val caller = b as androidx.camera.video.i_2
                val src = c as u0_2
                // Identity comparison: the surface is cleared only if c is the very object the
                // caller currently holds.
                if (src === caller.surface) {
                    caller.clearSurface()
                }
            }
            18 -> {
                val item = b as CameraEntry
                val set: y1_2 = c as z1
                (set.b.cameraCaptureCallbacks as ArrayList<Any?>).remove(item)
                set.singleCameraCaptureCallbacks.remove(item)
            }
            19 -> {
                val sur = b as androidx.camera.video.k_2
                val surface = c as Surface
                sur.surfaceListener.onSurfaceReleased(surface)
            }
            20 -> {
                val priority = b as ThreadConfig
                val task = c as Runnable
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, and they remain on that thread after it returns.
                android.os.Process.setThreadPriority(priority.threadPriority)
                if (priority.threadPolicy != null) {
                    StrictMode.setThreadPolicy(priority.threadPolicy!!)
                }
                task.run()
            }
            21 -> {
                val callable = b as Callable<*>
                val future = c as FutureHolder
                // The callable's result or thrown Exception is routed into the completion; Errors
                // are not caught and propagate out of run().
                val result: ResultSetter<Any?> = future.completion as ResultFuture<Any?>
                try {
                    result.set(callable.call())
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            22 -> {
                val encoder = b as EncoderThread
                val chunk = c as ByteChunk
                // Chunks that arrive once stopping is set are dropped; a negative buffer index
                // leaves the chunk queued in pendingBuffers until a buffer is available.
                if (!encoder.stopping) {
                    encoder.pendingBuffers.add(chunk)
                    // If we're waiting for a buffer, feed it now
                    if (encoder.inputBufferIndex >= 0) {
                        encoder.feedInput()
                    }
                }
            }
            23 -> {
                val element = b as EncoderThread
                // The semaphore is stored before feedInput runs, so a feed triggered here can see
                // the stop signal.
                element.stopSignal = c as Semaphore
                if (element.inputBufferIndex >= 0) {
                    element.feedInput()
                }
            }
            24 -> {
                val target = b as ConfigSource
                val throwable = c as Throwable
                target.javaClass
                // Every throwable is logged, but only AudioSourceAccessException is forwarded to
                // the recorder's error consumer.
                r6_2.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), throwable)
                if (throwable is AudioSourceAccessException) {
                    (target.errorConsumer as androidx.camera.video.c_2).accept(throwable)
                }
            }
            25 -> {
                val target = b as androidx.camera.video.internal.audio.d_2
                val word = c as AudioBuffer
                // State ordinals 0 and 1 swap in the new buffer provider only if it differs,
                // ordinal 2 throws AssertionError, and any other ordinal does nothing; for
                // example, ordinal 3 leaves the provider unchanged.
                val ordinal = target.state.ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw AssertionError(StringDecoder._se_v1("").intern())
                    }
                } else if (target.bufferProvider != word) {
                    target.setBufferProvider(word)
                }
            }
            26 -> {
                val target = b as androidx.camera.video.internal.audio.d_2
                val cambiar = c as ConfigSource
                // Copies the audio source's amplitude value onto the recorder reached through c.
                val settingsRules = target.audioAmplitude
                val recorderRef = cambiar.recorder as androidx.camera.video.g_2
                recorderRef.audioAmplitude = settingsRules
            }
            27 -> {
                val target = b as DispatchHolder
                // The empty synchronized block acquires and releases the counters' monitor, which
                // orders this thread after any earlier writer that held that lock.
                synchronized(c as androidx.media3.exoplayer.DecoderCounters) {
                }
                val instanceRef = target.player
                val itemChanged = AudioChannelMapper.current
                val hub = instanceRef.a.L
                val cb = hub.createEvent(hub.owner.source as PlaybackTarget)
                hub.sendEvent(cb, 1013, EventTask(26))
            }
            28 -> {
                val releaser = b as ReleaseTask
                val releaseCb = c as ReleaseCallback
                val owner = releaser.owner as ReleaseOwner
                val releaseOwnerHandler = owner.dispatcher
                val mainHandler = releaseOwnerHandler.handler
                // The release is posted to the owner's handler only when one exists; otherwise
                // nothing is posted.
                if (mainHandler != null) {
                    mainHandler.post(PostedRelease(releaseOwnerHandler, releaseCb, 2))
                }
            }
            else -> {
                // Fallback for any other selector: the action runs first, and only after it
                // returns is it recorded as current and the notifier run, so if the action throws,
                // neither happens.
                val target = b as TaskQueue
                val queued = c as QueuedTask
                target.javaClass
                queued.action.run()
                target.current = queued
                target.notifier.run()
            }
        }
    }
}
