package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

/** A camera device with its compat parameters (the base implementation). */
public class q_2 {
    public final CameraDevice cameraDevice;
    public final Object params;

    public q_2(CameraDevice cameraDevice, Object params) {
        this.cameraDevice = cameraDevice;
        this.params = params;
    }
}
