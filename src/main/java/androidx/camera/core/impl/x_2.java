package androidx.camera.core.impl;

/** A camera config; its compatibility id identifies it. */
public final class x_2 {
    public final Object compatibilityId;

    public x_2(Object compatibilityId) {
        this.compatibilityId = compatibilityId;
    }
}
