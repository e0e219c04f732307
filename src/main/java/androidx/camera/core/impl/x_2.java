package androidx.camera.core.impl;

/** A camera config; L identifies it. */
public final class x_2 {
    public final Object L;

    public x_2(Object L) {
        this.L = L;
    }
}
