/*
 * Wraps a target object and re-posts three capture events onto an executor. Each override checks
 * whether c is a CaptureCallback. If it is, the override queues the matching call with the same
 * session, request and result or failure. Otherwise the event is dropped. The framework thread
 * returns right after queueing, so the target runs later on whatever thread the executor uses.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/** A capture callback run on an executor: forwards to [c] when it is a capture callback (else c holds the session's result listeners). */
public final class e extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final Object c;

    public e(Executor executor, Object c) {
        this.executor = executor;
        this.c = c;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // The type check runs on every event rather than once in the constructor, because c is
        // typed as Object.
        if (c instanceof CameraCaptureSession.CaptureCallback) {
            // The arguments are passed through untouched, and the order between queued events is
            // whatever order the executor gives.
            executor.execute(() -> ((CameraCaptureSession.CaptureCallback) c).onCaptureCompleted(session, request, result));
        }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        if (c instanceof CameraCaptureSession.CaptureCallback) {
            executor.execute(() -> ((CameraCaptureSession.CaptureCallback) c).onCaptureProgressed(session, request, partialResult));
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        if (c instanceof CameraCaptureSession.CaptureCallback) {
            executor.execute(() -> ((CameraCaptureSession.CaptureCallback) c).onCaptureFailed(session, request, failure));
        }
    }
}
