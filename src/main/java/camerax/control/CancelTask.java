/*
 * Replaces a ControlSession's outstanding control request with a new completer, running on the
 * session's executor where FutureResolver posts it. A completer already waiting in the session is
 * failed with OperationCanceledException and cleared before the new one is stored. If the session
 * has started, a CallbackWrapper over the session's cameraControl is wrapped into a future, and
 * DispatchTask with code 25 runs on the same executor once that future finishes. Both kind values
 * run the same steps.
 */
package camerax.control;

import androidx.camera.core.CameraControl;

import apkmanager.stringen.v1.Hed77d8aa;

import camera.CallbackWrapper;
import camera.PermissionError;

import com.google.android.gms.internal.mlkit_vision_barcode.bc_2;

import app.dispatch.DispatchTask;

import tasks.PluginHost;

public final class CancelTask implements Runnable {
    public final int kind;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final ControlSession owner;

    public CancelTask(ControlSession controlSession, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.owner = controlSession;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ControlSession controlSession = this.owner;
                // Set to true at the start and cleared only after the started path below has
                // queued its work; when the session has not started it stays true.
                controlSession.cancelPending = true;
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException(Hed77d8aa._se_v1("").intern());
                // Fail the request that is being replaced.
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer previous = controlSession.pendingCompleter;
                // Only one completer is kept. For example, two quick applyConfig calls leave the
                // first caller's future failed and the second one pending.
                if (previous != null) {
                    previous.setException(operationCanceledException);
                    controlSession.pendingCompleter = null;
                }
                controlSession.pendingCompleter = this.completer;
                // Before start, the new completer stays stored and unresolved, so its future keeps
                // waiting.
                if (controlSession.started) {
                    PermissionError permissionError = controlSession.cameraControl;
                    PluginHost.wrap(bc_2.a(new CallbackWrapper(permissionError, 1))).addListener(new DispatchTask(controlSession, 25), controlSession.executor);
                    controlSession.cancelPending = false;
                    return;
                }
                return;
            default:
                ControlSession controlSession2 = this.owner;
                controlSession2.cancelPending = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException(Hed77d8aa._se_v1("").intern());
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer previous2 = controlSession2.pendingCompleter;
                if (previous2 != null) {
                    previous2.setException(operationCanceledException2);
                    controlSession2.pendingCompleter = null;
                }
                controlSession2.pendingCompleter = this.completer;
                if (controlSession2.started) {
                    PermissionError permissionError2 = controlSession2.cameraControl;
                    PluginHost.wrap(bc_2.a(new CallbackWrapper(permissionError2, 1))).addListener(new DispatchTask(controlSession2, 25), controlSession2.executor);
                    controlSession2.cancelPending = false;
                    return;
                }
                return;
        }
    }
}
