/*
 * Packages a small deferred job as a Runnable. A constructor stores a payload object and a task
 * number, and run() switches on that number, casts the payload to the type that case expects and
 * does the job on it. Cases 0 to 28 each expect their own payload type, and any other number falls
 * through to the image-analyzer case, so the number and the payload must be chosen together or the
 * cast throws ClassCastException. Two constructors fix the number to 26 or 16 and ignore their
 * second argument, which only picks the overload. The cases share no state; each touches only its
 * own payload.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.Timebase;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import androidx.media3.exoplayer.d0_2;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_common.r6_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import capture.CaptureController;
import capture.CaptureListener;

import codec.CodecCallback;

import recording.SurfaceSetup;

import usecase.ImageAnalyzer;
import usecase.ImageFrame;

// Runs one of several unrelated small jobs, chosen by taskType.
public final class DispatchTask implements Runnable {

    /**
     * Selects the case in run(); 0 to 28 have their own case and every other value goes to the
     * default image-analyzer case.
     */
    public final int taskType;
    /**
     * Cast in run() to the type its case expects; a mismatch with taskType throws
     * ClassCastException.
     */
    public final Object payload;

    public DispatchTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Fixes taskType to 26, whose case does nothing; the boolean only selects this overload.
     */
    public DispatchTask(camera.CameraHolder closer, boolean unused) {
        this.taskType = 26;
        this.payload = closer;
    }

    /**
     * Fixes taskType to 16, the auto-init case; the marker argument only selects this overload.
     */
    public DispatchTask(Map.Entry entry, events.EventMarker unused) {
        this.taskType = 16;
        this.payload = entry;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                CursorHolder target = (CursorHolder) this.payload;
                // Counts down one pending item. Example: pendingCount 1 becomes 0 and fires
                // onComplete; 3 becomes 2 and returns; 0 becomes -1 and throws with "-1" as the
                // message.
                int remaining = target.pendingCount - 1;
                target.pendingCount = remaining;
                if (remaining > 0) {
                    return;
                }
                if (remaining >= 0) {
                    target.callback.onComplete();
                    return;
                }
                throw new IllegalStateException(String.valueOf(target.pendingCount));
            }

            case 1: {
                scheduler.ScheduledUpdate latch = (scheduler.ScheduledUpdate) payload;
                scheduler.UpdateScheduler holder = latch.target;
                // Cleared before update() runs, so any check of the flag made during the update
                // already sees it as false.
                holder.scheduled = false;
                holder.update();
                break;
            }

            case 2: {
                state.StateController controller = (state.StateController) payload;
                controller.invalidated = true;
                controller.refresh();
                break;
            }

            case 3: {
                androidx.camera.core.impl.l_2 holder = (androidx.camera.core.impl.l_2) payload;
                // A null map means there are no outputs, and the case ends without closing
                // anything; otherwise every SurfaceOutput in its values is closed.
                AbstractMap map = (DualSurfaceProcessorNode.Out) holder.e_2;
                if (map != null) {
                    Iterator iterator = map.values().iterator();
                    while (iterator.hasNext()) {
                        surface.SurfaceOutput value = (surface.SurfaceOutput) iterator.next();
                        value.close();
                    }
                    break;
                }
                break;
            }

            case 4: {
                SphericalSurface view = (SphericalSurface) payload;
                Surface surface = view.surface;
                if (surface != null) {
                    // Players are detached from the surface before the texture and surface are
                    // released, so no player is left holding a released surface.
                    Iterator iterator = view.videoSurfaceListeners.iterator();
                    while (iterator.hasNext()) {
                        d0_2 listener = (d0_2) iterator.next();
                        listener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture texture = view.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run find null and skip every release step.
                view.surfaceTexture = null;
                view.surface = null;
                break;
            }

            case 5: {
                InputStream stream = (InputStream) payload;
                try {
                    // Reads the stream to its end; a read error is swallowed, and the finally
                    // block closes the stream whether or not reading succeeded.
                    org.apache.commons.io.IOUtils.consume(stream);
                } catch (java.io.IOException ignored) {
                } finally {
                    org.apache.commons.io.IOUtils.closeQuietly(stream);
                }
                break;
            }

            case 6: {
                java.util.concurrent.Future task = (java.util.concurrent.Future) payload;
                // A cancelled future is skipped because get() on it would throw
                // CancellationException.
                if (task.isCancelled()) {
                    break;
                }
                try {
                    // Blocks this thread until the future finishes; a failure from the task or an
                    // interrupt is logged instead of propagated.
                    task.get();
                } catch (Exception exception) {
                    app.logging.Logger2.error(exception);
                }
                break;
            }

            case 7: {
                ((kotlin.jvm.functions.Function0) payload).invoke();
                break;
            }

            case 8: {
                androidx.camera.camera2.internal.i_2 capture = (androidx.camera.camera2.internal.i_2) payload;
                capture.T = false;
                capture.S = false;
                capture.debugLog(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(capture.state).toString(), null);
                // Branches on the state's ordinal. 1 or 5 passes whether K is empty to a state
                // check and then finishes closing. 7 either schedules a reopen when a device error
                // code is recorded or tries to open the device again. Any other ordinal is only
                // logged.
                int ordinal = capture.state.ordinal();
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 7) {
                        capture.debugLog(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(capture.state).toString(), null);
                    } else {
                        int i = capture.cameraDeviceError;
                        // A nonzero error code is described and logged before the reopen is
                        // scheduled; zero means no recorded error, so the device open is retried
                        // directly.
                        if (i != 0) {
                            String desc = androidx.camera.camera2.internal.i_2.getErrorMessage(i);
                            String msg = Hed77d8aa._se_v1("").intern().concat(desc);
                            capture.debugLog(msg, null);
                            capture.reopener.scheduleReopen();
                        } else {
                            capture.tryOpenCameraDevice(false);
                        }
                    }
                } else {
                    app.pool.FrameCheck.checkState(null, capture.K.isEmpty());
                    capture.finishClose();
                }
                break;
            }

            case 9: {
                CameraDevice device = (CameraDevice) payload;
                device.close();
                break;
            }

            case 10: {
                closing.CloseRequest holder = (closing.CloseRequest) payload;
                // getAndSet makes the close run once: only the first caller sees false and posts
                // the d_2 task to the camera's executor, and later runs see true and do nothing.
                if (!((AtomicBoolean) holder.closed).getAndSet(true)) {
                    androidx.camera.camera2.internal.i_2 session =
                            (androidx.camera.camera2.internal.i_2) ((closing.CloseRequest.Owner) holder.owner).camera;
                    session.executor.execute(new androidx.camera.camera2.internal.d_2(holder, 1));
                }
                break;
            }

            case 11: {
                CaptureController target = (CaptureController) payload;
                target.state.update();
                break;
            }

            case 12: {
                locks.ResourceLock lock = (locks.ResourceLock) payload;
                lock.release();
                break;
            }

            case 13: {
                androidx.camera.camera2.internal.m_2 pool = (androidx.camera.camera2.internal.m_2) payload;
                // Holds pool.a while issuing, so threads that also lock pool.a cannot change the
                // list during the batch; the finally clears it even if issuing throws, so the same
                // requests are not issued again.
                synchronized (pool.a) {
                    if (!pool.pendingCaptureRequests.isEmpty()) {
                        try {
                            pool.issueCaptureRequests(pool.pendingCaptureRequests);
                        } finally {
                            pool.pendingCaptureRequests.clear();
                        }
                    }
                }
                break;
            }

            case 14: {
                // A LinkedHashSet keeps insertion order, so listeners are called in the order they
                // were added; each receives itself as the argument.
                Iterator iterator = ((LinkedHashSet) payload).iterator();
                while (iterator.hasNext()) {
                    CaptureListener listener = (CaptureListener) iterator.next();
                    listener.onCaptured(listener);
                }
                break;
            }

            case 15: {
                tracks.TrackSession transcoder = (tracks.TrackSession) payload;
                transcoder.m();
                tracks.TrackRegistry type = (tracks.TrackRegistry) transcoder.d;
                Set set = (HashSet) transcoder.A;
                synchronized (type.lock) {
                    // With A null, every key in the registry is processed; otherwise only the keys
                    // in A are, skipping any no longer in entries. The whole pass holds the
                    // registry lock.
                    for (Iterator iterator = (set == null ? type.entries.keySet() : set).iterator(); iterator.hasNext();) {
                        tracks.TrackKey track = (tracks.TrackKey) iterator.next();
                        if (type.entries.containsKey(track)) {
                            type.process((tracks.TrackEntry) type.entries.get(track));
                        }
                    }
                }
                break;
            }

            case 16: {
                Map.Entry entry = (Map.Entry) payload;
                autoinit.AutoInit holder = ((subscribers.AutoInitSubscriber) entry.getKey()).autoInit;
                if (holder.isEnabled()) {
                    FirebaseMessaging instance = (FirebaseMessaging) holder.messaging;
                    Object messagingStore = FirebaseMessaging.l;
                    instance.k();
                }
                break;
            }

            case 17: {
                fonts.FontPrefetchTask f = (fonts.FontPrefetchTask) payload;
                ((engine.EngineHolder) f.engine).nativeBridge.prefetchDefaultFontManager();
                return;
            }

            case 18: {
                encoder.EncoderSession session = (encoder.EncoderSession) payload;
                String tag = Hed77d8aa._se_v1("").intern();
                r6_2.d(tag, Hed77d8aa._se_v1("").intern());
                // The stop signal is sent only when the device quirk list holds
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk; otherwise the case just logs.
                if (quirks.DeviceQuirks.all.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                    androidx.camera.video.g_2.signalSourceStopped(session);
                }
                return;
            }

            case 19: {
                SurfaceSetup setup = ((androidx.camera.video.f_2) payload).setup;
                // A completed setup is left alone; otherwise its label is logged and an e callback
                // holding the setup, request and timebase is registered on output.z(), to run on
                // the output's executor.
                if (setup.done) {
                    return;
                }
                r6_2.d(Hed77d8aa._se_v1("").intern(), new StringBuilder(Hed77d8aa._se_v1("").intern()).append(setup.label).toString());
                usecase.SurfaceRequest request = setup.request;
                Timebase timebase = setup.timebase;
                androidx.camera.video.g_2 output = setup.output;
                output.z().b(new androidx.camera.video.e(setup, request, timebase), output.executor);
                return;
            }

            case 20: {
                androidx.camera.video.i_2 i = (androidx.camera.video.i_2) payload;
                i.resetPipeline();
                return;
            }

            case 21: {
                androidx.camera.video.k_2 k = (androidx.camera.video.k_2) payload;
                k.k.set(null);
                return;
            }

            case 22: {
                analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) payload;
                // Event 1028 is sent before the listener set is released, so it goes out while the
                // listeners are still in place.
                collector.sendEvent(collector.currentEventTime(), 1028, new analytics.EventAction(9));
                collector.listeners.release();
                return;
            }

            case 23: {
                EncoderThread target = (EncoderThread) payload;
                MediaFormat format = target.format;
                Exception e = null;
                // Two bytes per sample, scaled to microseconds
                target.bytesPerMicrosecond = 16 / 8.0F
                        * format.getInteger(Hed77d8aa._se_v1("").intern())
                        * format.getInteger(Hed77d8aa._se_v1("").intern()) * 1e-06F;
                // The rate above is 2 times the two format integers times 1e-6; for example, 1000
                // and 2 give 0.004. The codec is then created by name, given a callback on the
                // target's looper, configured with flag 1 (encode) and started.
                MediaCodec codec = null;
                try {
                    codec = MediaCodec.createByCodecName(target.codecName);
                    codec.setCallback(new CodecCallback(target), new Handler(target.getLooper()));
                    codec.configure(format, null, null, 1);
                    codec.start();
                    // target.codec and target.sink are assigned only after the sink opens, so a
                    // failure at any step leaves them unchanged while the catch releases any codec
                    // already created and reports through onError.
                    audioencode.FrameSink encoder = target.sinks.open(target.settings.target);
                    target.codec = codec;
                    target.sink = encoder;
                } catch (Exception exception) {
                    e = exception;
                    if (codec != null) {
                        codec.release();
                    }
                    target.onError(e);
                }
                return;
            }

            case 24: {
                com.rentedor.just_audio.b_2 player = ((flutter.audio.SilentRenderer) payload).player;
                if (player.positionChanged()) {
                    player.broadcastPlaybackEvent();
                }
                return;
            }

            case 25: {
                camerax.control.ControlSession session = (camerax.control.ControlSession) payload;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer return_ = session.pendingCompleter;
                // The completer is completed with null and cleared, so a second run finds null and
                // does nothing.
                if (return_ != null) {
                    return_.set(null);
                    session.pendingCompleter = null;
                }
                return;
            }

            case 26: {
                // Nothing to do for this task.
                return;
            }

            case 27: {
                playback.PlaybackMonitor monitor = (playback.PlaybackMonitor) payload;
                // Example: an idleTime of 300000 or more marks the playback state stale and resets
                // the counter to 0; 299999 leaves both unchanged.
                if (monitor.idleTime >= 300000L) {
                    ((playback.PlaybackState) monitor.host.target).stale = true;
                    monitor.idleTime = 0L;
                }
                return;
            }

            case 28: {
                requests.RequestQueue request = (requests.RequestQueue) payload;
                ArrayList list = request.pending;
                // Runs queued actions from the head until the list empties or current becomes
                // non-null, rechecked after each action; an action that throws stays at the head
                // because removal comes after run().
                while (list.isEmpty() == false && request.current == null) {
                    ((queue.QueuedTask) list.get(0)).action.run();
                    list.remove(0);
                }
                return;
            }

            default: {
                ImageAnalyzer renderer = (ImageAnalyzer) payload;
                // Any taskType outside 0 to 28 lands here. Under the analyzer's lock, pending is
                // cleared and a queued frame, if any, is taken out of the field before process()
                // so it is handled once.
                synchronized (renderer.lock) {
                    renderer.pending = null;
                    ImageFrame level = renderer.queuedFrame;
                    if (level != null) {
                        renderer.queuedFrame = null;
                        renderer.process(level);
                    }
                }
                return;
            }
        }
    }
}
