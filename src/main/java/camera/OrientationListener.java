/*
 * A capture result listener that completes its future with the first result it gets. The completer
 * is captured by the lambda passed to bc_2.a while the constructor runs. If no completer was
 * captured, the result is dropped, but the listener still returns true and is removed. The action
 * is only stored.
 */
package camera;

import actions.ActionHolder;
import android.hardware.camera2.TotalCaptureResult;
import com.google.android.gms.internal.mlkit_vision_barcode.bc_2;
import concurrent.CallbackWrapper;

/** Waits for the next capture result and completes its future with it; then it is removed. */
public final class OrientationListener implements PermissionError.ResultListener {
    public final ActionHolder action;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final CallbackWrapper future;

    public OrientationListener(ActionHolder action) {
        this.action = action;
        this.future = bc_2.a(c -> {
            completer = c;
            return "";
        });
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        if (completer != null) {
            completer.set(result);
        }
        return true;
    }
}
