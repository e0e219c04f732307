package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A session state callback run on an executor: it forwards to [a]. */
public final class h_2 extends CameraCaptureSession.StateCallback {
    public final CameraCaptureSession.StateCallback a;
    private final Executor executor;

    public h_2(Executor executor, CameraCaptureSession.StateCallback callback) {
        this.executor = executor;
        this.a = callback;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        executor.execute(() -> a.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        executor.execute(() -> a.onConfigureFailed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        executor.execute(() -> a.onSurfacePrepared(session, surface));
    }
}
