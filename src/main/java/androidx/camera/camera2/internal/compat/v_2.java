/*
 * Wraps a CameraManager so that listing camera ids fails with the compat exception. A
 * CameraAccessException is converted by toCameraAccessExceptionCompat and thrown, while other
 * exceptions pass through unchanged.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** The camera manager, failing with CameraAccessExceptionCompat. */
public final class v_2 {
    public final CameraManager cameraManager;

    public v_2(CameraManager manager) {
        this.cameraManager = manager;
    }

    /** The camera ids. */
    public String[] getCameraIdList() throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
