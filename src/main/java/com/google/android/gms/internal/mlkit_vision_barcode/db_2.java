package com.google.android.gms.internal.mlkit_vision_barcode;

/** Inference details (result, first run, duration, flags) of a logged detection, taken from its builder. */
public final class db_2 {
    public final Object a, b, c, d, e;

    public db_2(q0_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }
}
