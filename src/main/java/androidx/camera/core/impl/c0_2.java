package androidx.camera.core.impl;

/** Camera information (CameraX CameraInfoInternal). */
public interface c0_2 {
    /** Description of the camera, for log lines. */
    Object l();

    /** The camera id. */
    String e();

    /** The camera's state, as live data. */
    androidx.lifecycle.LiveData<Object> j();

    /** The camera's zoom state, as live data. */
    androidx.lifecycle.LiveData<Object> u();
}
