package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

/** The camera device compat of API 28 and later. */
public final class r_2 extends q_2 {
    public r_2(CameraDevice device, Object params) {
        super(device, params);
    }
}
