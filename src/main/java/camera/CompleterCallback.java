package camera;

import android.hardware.camera2.TotalCaptureResult;

/** Completes its completer with the first capture result (kind 0); then it is removed. */
public final class CompleterCallback implements PermissionError.ResultListener {
    public final int kind;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    public CompleterCallback(int kind, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        completer.set(result);
        return true;
    }
}
