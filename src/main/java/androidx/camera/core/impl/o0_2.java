package androidx.camera.core.impl;

import java.util.List;

/** One capture request: its surfaces, its options and its template. */
public final class o0_2 {
    public static final Config.Option<Integer> ROTATION = Config.Option.create("rotation", Integer.class, null);

    public final List a;
    public final Config b;
    public final int c;

    public o0_2(List a, Config b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
