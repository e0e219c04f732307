/*
 * Relays a capture session's state events to a wrapped callback on a given executor. Configured,
 * configure-failed and surface-prepared each queue the same call on the callback and then return
 * at once. The other session events are not overridden, so they keep the framework's empty
 * defaults and are never passed on.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A session state callback run on an executor: it forwards to [callback]. */
public final class h_2 extends CameraCaptureSession.StateCallback {
    public final CameraCaptureSession.StateCallback callback;
    private final Executor executor;

    public h_2(Executor executor, CameraCaptureSession.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        executor.execute(() -> callback.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        executor.execute(() -> callback.onConfigureFailed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        executor.execute(() -> callback.onSurfacePrepared(session, surface));
    }
}
