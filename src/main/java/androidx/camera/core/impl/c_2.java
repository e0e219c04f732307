package androidx.camera.core.impl;

/** A camera's information seen through a camera config. */
public final class c_2 {
    public final c0_2 cameraInfo;
    public final Object cameraConfig;

    public c_2(c0_2 cameraInfo, x_2 cameraConfig) {
        this.cameraInfo = cameraInfo;
        this.cameraConfig = cameraConfig;
    }
}
