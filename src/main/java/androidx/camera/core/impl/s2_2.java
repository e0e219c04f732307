package androidx.camera.core.impl;

/** Builds the configs of use cases. */
public interface s2_2 {
}
