/*
 * A capture-result listener that completes a shared future on the first result it sees, unless the
 * shared flag is already set. It then unregisters itself from both callback lists reached through
 * owner.
 */
package listener;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.z1;

import camera.PermissionError;

import java.util.concurrent.atomic.AtomicBoolean;

/** Completes its completer on the first capture result unless cancelled, then leaves the session config. */
public final class CompleterListener implements PermissionError.ResultListener {
    public final AtomicBoolean cancelled;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final z1 owner;

    public CompleterListener(AtomicBoolean cancelled, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, z1 owner) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.owner = owner;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        // getAndSet sets the flag and reads its old value in one step, so only one caller
        // completes the future. If a cancel set the flag earlier, this call does nothing beyond
        // returning true.
        if (cancelled.getAndSet(true)) {
            return true;
        }
        completer.set(null);
        owner.b.cameraCaptureCallbacks.remove(this);
        owner.singleCameraCaptureCallbacks.remove(this);
        return true;
    }
}
