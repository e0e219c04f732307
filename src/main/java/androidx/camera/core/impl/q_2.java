package androidx.camera.core.impl;

/** A camera capture callback. */
public abstract class q_2 {
    /** A capture of the given capture config id completed with the given result. */
    public void a(int captureConfigId, Object result) {
    }
}
