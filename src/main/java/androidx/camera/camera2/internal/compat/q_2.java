package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

/** A camera device with its compat parameters (the base implementation). */
public class q_2 {
    public final CameraDevice a;
    public final Object b;

    public q_2(CameraDevice a, Object b) {
        this.a = a;
        this.b = b;
    }
}
