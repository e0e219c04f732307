package androidx.camera.core.impl;

/** A camera's information (a) seen through a camera config (c). */
public final class c_2 {
    public final c0_2 a;
    public final Object c;

    public c_2(c0_2 a, x_2 c) {
        this.a = a;
        this.c = c;
    }
}
