package androidx.camera.core.impl;

/** A session config builder for one use case. */
public final class z1 extends y1_2 {
}
