package com.google.android.gms.internal.mlkit_vision_barcode;

/** Inference details of one detection run, taken from its builder. */
public final class r0_2 {
    public final Object a, b, c, d, e;

    public r0_2(q0_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }
}
