/*
 * Routes many unrelated platform callbacks through one class. Each instance pairs a target object
 * with an integer kind. Each interface method casts target to the type it needs and, where one
 * method serves several uses, switches on kind to pick the branch. The callbacks cover location
 * settings and position results sent over a Flutter channel, camera futures finished through
 * CallbackToFutureAdapter completers, image reader frames, ExoPlayer analytics events, FLAC
 * seeking, window insets and rich content insertion. Instances share no state; each call reads or
 * updates fields of its target. The caller must build an instance whose kind and target type match
 * the method that will be called, or a ClassCastException follows.
 */
package app.dispatch2;

import actions.ActionHolder;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import analytics.MetricsListener;
import flutter.audio.SilentRenderer;
import app.camera.bridge.CameraPigeonHandler;
import dispatch.DispatchTask;
import callbacks.ReleaseCallback;
import camera.CaptureCleanup;
import camera.CaptureRequestHandle;
import camera.CaptureSession;
import camera.CaptureWaiter;
import camera.CompleterCallback;
import camera.ImageCollector;
import camera.OrientationListener;
import camera.PermissionError;
import io.flutter.plugin.common.MethodChannel.Result;
import concurrent.CallbackWrapper;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.device.ClientApi;
import androidx.media3.extractor.FlacStreamMetadata;
import extractor.TimestampConverter;
import app.tasks3.ListenableFuture;
import imaging.ImageFrame;
import imaging.ImageQueue;
import insets.InsetsCallback;
import insets.InsetsDispatcher;
import listener.CompleterListener;
import app.bridge.CallbackHandler;
import location.LocationRequester;
import app.pool.FrameCheck;
import com.google.android.gms.location.LocationSettingsResponse;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import app.stream.MultiTypeCallback;
import support.Failures;
import app.tasks2.OnCompleteListener;
import app.tasks2.OnFailureListener;
import app.tasks2.OnSuccessListener;
import app.tasks2.Task;
import tasks.AsyncFunction;
import tasks.PermissionCallback;
import tasks.TimeoutResolver;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.ListenerSet;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.wrapper.DispatchHolder;

import android.content.ClipData;
import android.content.ClipDescription;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.core.impl.d1_2;
import androidx.camera.core.impl.e1_2;
import androidx.camera.core.impl.j0;
import androidx.camera.core.impl.n0_2;
import androidx.camera.core.impl.z1;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.d0_2;
import androidx.media3.exoplayer.j1_2;
import androidx.media3.exoplayer.n1_2;

import apkmanager.stringen.v1.Hed77d8aa;

import com.baseflow.geolocator.errors.ErrorCodes;
import com.google.android.gms.internal.mlkit_vision_barcode.bc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zb_2;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;
import com.google.android.gms.location.LocationSettingsStates;

import io.flutter.plugins.firebase.messaging.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackDispatcher implements Resolver, AsyncFunction, d1_2, TimestampConverter, OnCompleteListener, OnSuccessListener, OnFailureListener, ListenerSet.Event, n1_2, OnApplyWindowInsetsListener {
    /**
     * Selects the branch in methods that serve several uses. A value matching no case falls to
     * that method's default branch, so one kind can reach different defaults in different methods.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match what the branch chosen by kind
     * casts it to.
     */
    public final Object target;
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * The first argument is ignored. Kind comes second here, as in the two-argument constructor,
     * with the target moved to third place.
     */
    public CallbackDispatcher(Object unused, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Only the MediaLoadData is kept, and kind is fixed at 20. Invoke has no case 20, so its
     * default branch records dataType as the I/O error type; event time, load info, exception and
     * the delivered flag are dropped.
     */
    public CallbackDispatcher(EventTime configurationApplier, LoadEventInfo credentialsProvider, MediaLoadData listener, IOException exception, boolean isDelivered) {
        this.kind = 20;
        this.target = listener;
    }
    /**
     * Kind 15 starts location updates once a settings check succeeds, and kind 16 forwards a
     * received Location. Every other kind treats the value as a Void completion.
     */
    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 15: {
                LocationRequester requester = (LocationRequester) target;
                LocationSettingsResponse value = (LocationSettingsResponse) o;

                // The settings response is not inspected; a successful check alone starts updates
                // with the request already stored on the requester.
                requester.requestUpdates(requester.request);

                break;
            }

            case 16: {
                h_2 handler = (h_2) target;
                Location location = (Location) o;

                handler.sendPosition(location);

                break;
            }

            default: {
                h_2 handler = (h_2) target;
                Void result = (Void) o;
                // Answers the pending channel result with a null success, whatever the task
                // produced.
                handler.result.success(null);
                break;
            }
        }
    }
    /**
     * Kind 5 arms a timed wait for a capture when its input is true, and otherwise returns an
     * already completed future. Every other kind hands the input to a MultiTypeCallback and
     * returns its future.
     */
    @Override
    public ListenableFuture apply(Object o) {
        switch (kind) {
            case 5: {
                CaptureWaiter waiter = (CaptureWaiter) target;
                Boolean value = (Boolean) o;
                ListenableFuture listenableFuture;
                // Boolean.TRUE.equals treats a null input as false, so null yields the completed
                // future instead of throwing.
                if (Boolean.TRUE.equals(value)) {
                    long timeoutNanos = waiter.timeoutNanos;
                    ScheduledExecutorService scheduledExecutorService = waiter.scheduler;
                    PermissionError permissionError = waiter.controller;
                    ActionHolder actionHolder = new ActionHolder(11);
                    // The scheduler is given milliseconds, so 5,000,000,000 ns becomes 5000 ms;
                    // fractions of a millisecond are truncated.
                    long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                    OrientationListener orientationListener = new OrientationListener(actionHolder);
                    // The listener is registered on the controller before its future gets the
                    // follow-up task, so the task on the controller's executor runs when that
                    // future finishes.
                    permissionError.addCaptureCallback(orientationListener);
                    org.apache.tika.pipes.async.b_2 listenerTask = new org.apache.tika.pipes.async.b_2(permissionError, 7, orientationListener);
                    androidx.camera.core.impl.utils.executor.b_2 executor = permissionError.executor;
                    CallbackWrapper callbackWrapper = orientationListener.future;
                    callbackWrapper.delegate.addListener(listenerTask, executor);
                    // The caller gets the listener's future wrapped with a timeout resolver that
                    // uses the waiter's scheduler and the millisecond timeout.
                    listenableFuture = bc_2.a(new TimeoutResolver(callbackWrapper, scheduledExecutorService, millis, 1));
                } else {
                    listenableFuture = PermissionCallback.COMPLETED;
                }
                return listenableFuture;
            }

            default: {
                return (ListenableFuture) ((MultiTypeCallback) target).invoke(o);
            }
        }
    }

    /**
     * Wraps committed keyboard content as ContentInfoCompat with source 2 (SOURCE_INPUT_METHOD)
     * and passes it to the edit text's receive-content pipeline. On API 25 and above, when the
     * read-URI grant flag is set, URI permission is requested first; if that throws, the error is
     * logged and false is returned. ViewCompat returns whatever content was not consumed, so the
     * result is true only when nothing remains.
     */
    public boolean performReceiveContent(DispatchHolder dispatchHolder, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            Parcelable inputContentInfo;
            try {
                ((InputContentInfoCompat) dispatchHolder.target).requestPermission();
            } catch (Exception exception) {
                Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), exception);
                return false;
            }
            // The unwrapped platform content info is put into the extras bundle.
            inputContentInfo = (Parcelable) ((InputContentInfoCompat) dispatchHolder.target).unwrap();
            // The caller's bundle is copied rather than changed, so its extras stay as they were.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable(Hed77d8aa._se_v1("").intern(), inputContentInfo);
        }
        // The clip holds a single item built from the content URI, and the link URI is set
        // separately on the builder.
        InputContentInfoCompat contentInfo = (InputContentInfoCompat) dispatchHolder.target;
        ClipDescription description = contentInfo.getDescription();
        ClipData.Item item = new ClipData.Item(contentInfo.getContentUri());
        ClipData clipData = new ClipData(description, item);
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(appCompatEditText, builder.build()) == null;
    }
    /**
     * Merges two inset type masks by taking the larger side of each, once for visible insets and
     * once ignoring visibility. Cached values and callbacks are touched only when either result
     * differs from the dispatcher's cached pair. The insets are always returned unchanged, so they
     * pass on to other listeners.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsDispatcher dispatcher = (InsetsDispatcher) target;
        ArrayList callbacks = dispatcher.callbacks;
        Insets visibleInsets = Insets.max(insets.getInsets(519), insets.getInsets(64));
        Insets ignoringVisibility = Insets.max(insets.getInsetsIgnoringVisibility(519), insets.getInsetsIgnoringVisibility(64));
        // Both cached values are replaced together when either one changes, so later calls compare
        // against a matching pair.
        if (!visibleInsets.equals(dispatcher.insets) || !ignoringVisibility.equals(dispatcher.ignoringVisibilityInsets)) {
            dispatcher.insets = visibleInsets;
            dispatcher.ignoringVisibilityInsets = ignoringVisibility;
            // Callbacks are walked from the last registered to the first.
            for (int index = callbacks.size() - 1; index >= 0; index--) {
                ArrayList listeners = ((InsetsCallback) callbacks.get(index)).listeners;
                int last = listeners.size() - 1;
                if (last >= 0) {
                    throw Failures.forElement(last, listeners);
                }
            }
        }
        return insets;
    }
    @Override
    public void d(e1_2 imageReader) {
        switch (kind) {
            case 9: {
                ImageCollector collector = (ImageCollector) target;
                try {
                    ImageFrame acquireLatestImage = imageReader.acquireLatestImage();
                    // acquireLatestImage may return null when no frame is ready; then nothing is
                    // queued.
                    if (acquireLatestImage != null) {
                        collector.queue.enqueue(acquireLatestImage);
                    }
                } catch (IllegalStateException exception) {
                    r6_2.w(Hed77d8aa._se_v1("").intern(),
                            new StringBuilder(Hed77d8aa._se_v1("").intern())
                                    .append(exception.getMessage())
                                    .toString());
                }
                break;
            }

            default: {
                ImageQueue imageQueue = (ImageQueue) target;
                // The pending count is raised under the queue's lock before processing begins, so
                // the increment is visible before processImage reads the reader.
                synchronized (imageQueue.lock) {
                    ++imageQueue.pendingImages;
                }
                imageQueue.processImage(imageReader);
                break;
            }
        }
    }
    @Override
    public void onComplete(Task task) {
        CallbackHandler callbackHandler = (CallbackHandler) target;
        if (!task.isSuccessful()) {
            ErrorCodes errorCodes = ErrorCodes.locationServicesDisabled;
            ((Result) callbackHandler.target).error(errorCodes.toString(), errorCodes.toDescription(), null);
            return;
        }
        LocationSettingsResponse response = (LocationSettingsResponse) task.getResult();
        if (response != null) {
            LocationSettingsStates states = response.getLocationSettingsStates();
            // Null states give false. GPS unusable with network usable gives true.
            boolean usable = (states != null && states.isGpsUsable()) || (states != null && states.isNetworkLocationUsable());
            Result callback = (Result) callbackHandler.target;
            callback.success(usable);
        } else {
            ErrorCodes errorCodes = ErrorCodes.locationServicesDisabled;
            ((Result) callbackHandler.target).error(errorCodes.toString(), errorCodes.toDescription(), null);
        }
    }
    @Override
    public long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) target;
        // Microseconds to a sample index, kept within the stream.
        long targetSample = Util.constrainValue((timeUs * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
        return targetSample;
    }
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 18: {
                androidx.media3.exoplayer.DecoderCounters counters = (androidx.media3.exoplayer.DecoderCounters) target;
                MetricsListener metricsListener = (MetricsListener) ((AnalyticsListener) o);
                // The counts are added, not assigned, so repeated events sum dropped and rendered
                // frames across decoders.
                metricsListener.droppedFrames += counters.droppedBufferCount;
                metricsListener.playedFrames += counters.renderedOutputBufferCount;
                break;
            }

            case 19: {
                PlaybackException exception = (PlaybackException) target;
                MetricsListener metricsListener = (MetricsListener) ((AnalyticsListener) o);
                // Replaces any error already pending on the listener.
                metricsListener.pendingPlayerError = exception;
                break;
            }

            default: {
                MediaLoadData mediaLoadData = (MediaLoadData) target;
                MetricsListener metricsListener = (MetricsListener) ((AnalyticsListener) o);
                metricsListener.ioErrorType = mediaLoadData.dataType;
                break;
            }
        }
    }
    @Override
    public java.lang.Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 2: {
                CaptureRequestHandle requestHandle = (CaptureRequestHandle) target;

                // The completer is stored on the still-capture stage before the flag is set, so
                // code that sees the flag finds a completer in place.
                requestHandle.pipeline.stillCapture.setCompleter(completer);

                requestHandle.state.completerSet = true;

                return Hed77d8aa._se_v1("").intern();
            }

            case 3: {
                CaptureCleanup cleanup = (CaptureCleanup) target;

                // The processor is closed before the future completes, so waiters resume only
                // after close returns.
                cleanup.session.processor.close();
                completer.set(null);

                return Hed77d8aa._se_v1("").intern();
            }

            case 4: {
                n0_2 listenerHost = (n0_2) target;

                // The future is finished from a capture callback registered on the listener host.
                listenerHost.addCameraCaptureCallback(new CompleterCallback(0, completer));

                return Hed77d8aa._se_v1("").intern();
            }

            case 6: {
                OrientationListener orientationListener = (OrientationListener) target;

                // The completer is stored on the listener, which completes it later.
                orientationListener.completer = completer;

                return Hed77d8aa._se_v1("").intern();
            }

            case 7: {
                CaptureSession captureSession = (CaptureSession) target;

                ((Executor) captureSession.executor).execute(new org.apache.tika.pipes.async.b_2(captureSession, 8, completer));

                return Hed77d8aa._se_v1("").intern();
            }

            case 8: {
                androidx.camera.camera2.internal.m_2 captureControl = (androidx.camera.camera2.internal.m_2) target;
                String prefix = Hed77d8aa._se_v1("").intern();
                String description;

                // Under the lock, checkState requires that no completer is set yet, so a second
                // attach fails before it can overwrite the first.
                synchronized (captureControl.a) {
                    FrameCheck.checkState(Hed77d8aa._se_v1("").intern(), captureControl.l == null);
                    captureControl.l = completer;
                    description = new StringBuilder(prefix).append(captureControl)
                            .append(Hed77d8aa._se_v1("").intern())
                            .toString();
                }
                return description;
            }
            case 11: {
                z1 surfaceOwner = (z1) target;

                String key = Hed77d8aa._se_v1("").intern();
                ((androidx.camera.core.impl.n1_2) surfaceOwner.b.g).a.put(key, Integer.valueOf(completer.hashCode()));

                // The flag is shared by the completer listener and the cancellation task, so both
                // see the same state.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);

                CompleterListener completerListener = new CompleterListener(atomicBoolean, completer, surfaceOwner);

                // The cancellation hook is added before the listener is registered with the owner,
                // and it runs on the executor from zb_2.a().
                completer.addCancellationListener(new androidx.camera.camera2.internal.compat.g_2(atomicBoolean, 26, surfaceOwner, completerListener), zb_2.a());

                surfaceOwner.b.b(completerListener);

                return String.format(
                        Hed77d8aa._se_v1("").intern(), key, Integer.valueOf(completer.hashCode()));
            }
            case 13: {
                camera.CompleterSlot compatCallback = (camera.CompleterSlot) target;
                // The completer is kept on the slot, and the tag embeds the slot's string form.
                compatCallback.b = completer;
                
                return new StringBuilder(Hed77d8aa._se_v1("").intern())
                        .append(compatCallback)
                        .append(Hed77d8aa._se_v1("").intern())
                        .toString();
            }

            case 22: {
                androidx.camera.video.internal.audio.d_2 audioSource =
                        (androidx.camera.video.internal.audio.d_2) target;
                // Completion runs on the audio source's executor a.
                audioSource.a.execute(
                        new androidx.camera.video.internal.audio.c_2(audioSource, completer));
                return Hed77d8aa._se_v1("").intern();
            }

            default: {
                // Shuts down the use case's executor n and then releases every entry in the
                // registry. It always finishes the completer through a ReleaseCallback once the
                // registry's release future is done.
                androidx.camera.core.b_2 useCase = (androidx.camera.core.b_2) target;

                useCase.n.shutdown();
                j0 registry = useCase.cameraRepository;

                ListenableFuture resultCompleter;

                synchronized (registry.a) {
                    // With no entries, an existing release future is reused, or a completed one is
                    // used when there is none.
                    if (registry.b.isEmpty()) {
                        ListenableFuture listenableFuture = registry.d;
                        resultCompleter = listenableFuture == null ? PermissionCallback.COMPLETED : listenableFuture;
                    } else {
                        CallbackWrapper releaseFuture = registry.d;
                        // The release future is created only when none exists, so overlapping
                        // shutdowns share one future.
                        if (releaseFuture == null) {
                            releaseFuture = bc_2.a(new CameraPigeonHandler(registry, 15));
                            registry.d = releaseFuture;
                        }

                        // Entries are copied into c before b is cleared, and each entry gets a
                        // follow-up task once its own release finishes.
                        registry.c.addAll(registry.b.values());
                        for (final androidx.camera.core.impl.d0_2 deferrable : (Collection<androidx.camera.core.impl.d0_2>) registry.b.values()) {
                            deferrable.release()
                                    .addListener(
                                            new DispatchTask(registry, 5, deferrable),
                                            zb_2.a());
                        }

                        registry.b.clear();
                        resultCompleter = releaseFuture;
                    }
                }

                 // The listener is attached outside the registry lock and runs on the use case's
                 // executor.
                 resultCompleter.addListener( new ReleaseCallback(useCase, 2, completer), useCase.executor);

                return Hed77d8aa._se_v1("").intern();
            }

        }
    }
    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 17: {
                h_2 handler = (h_2) target;
                Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                handler.sendError(ErrorCodes.errorWhileAcquiringPosition);
                break;
            }

            default: {
                h_2 handler = (h_2) target;
                String messageErrorCode = exception.getMessage();
                handler.result.error(Hed77d8aa._se_v1("").intern(), messageErrorCode, null);
            }
        }
    }
    @Override
    public j1_2[] i(Handler handler, d0_2 firstListener, d0_2 secondListener, d0_2 thirdListener, d0_2 fourthListener) {
        com.rentedor.just_audio.b_2 player = (com.rentedor.just_audio.b_2) target;
        j1_2[] renderers = new ClientApi(player.context, 8).createRenderers(handler, firstListener, secondListener, thirdListener, fourthListener);
        j1_2[] extendedRenderers = Arrays.copyOf(renderers, renderers.length + 1);
        extendedRenderers[renderers.length] = new SilentRenderer(player);
        return extendedRenderers;
    }
}
