package androidx.camera.core.impl;

/** A use case's attach state: attached (e) and active (f). */
public final class n2_2 {
    public boolean attached;
    public boolean active;
}
