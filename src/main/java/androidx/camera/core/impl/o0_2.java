package androidx.camera.core.impl;

import java.util.List;

/** One capture request: its surfaces, its options and its template. */
public final class o0_2 {
    public static final g_2 i = new g_2("rotation", Integer.class, null);

    public final List a;
    public final q0_2 b;
    public final int c;

    public o0_2(List a, q0_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
