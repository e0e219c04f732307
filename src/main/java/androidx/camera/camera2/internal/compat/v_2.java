package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** The camera manager, failing with CameraAccessExceptionCompat. */
public final class v_2 {
    public final CameraManager a;

    public v_2(CameraManager manager) {
        this.a = manager;
    }

    /** The camera ids. */
    public String[] c() throws CameraAccessExceptionCompat {
        try {
            return a.getCameraIdList();
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
