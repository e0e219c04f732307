package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

/** A camera access failure with its reason. */
public class CameraAccessExceptionCompat extends Exception {
    public final int reason;

    public CameraAccessExceptionCompat(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public CameraAccessExceptionCompat(CameraAccessException e) {
        this(e.getReason(), e);
    }
}
