package androidx.camera.core.impl;

/** Told when an image reader has an image. */
public interface d1_2 {
    void d(e1_2 imageReader);
}
