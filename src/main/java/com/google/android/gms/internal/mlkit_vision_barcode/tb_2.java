package com.google.android.gms.internal.mlkit_vision_barcode;

/** Barcode scanner details of a logged event, taken from its builder. */
public final class tb_2 {
    public final Object a, b, c, d, e;

    public tb_2(q0_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }
}
