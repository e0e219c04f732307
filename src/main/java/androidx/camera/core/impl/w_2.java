package androidx.camera.core.impl;

/** Provides a camera config for a filter key. */
public interface w_2 {
}
