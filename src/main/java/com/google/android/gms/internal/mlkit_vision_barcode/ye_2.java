package com.google.android.gms.internal.mlkit_vision_barcode;

/** System info sent with a log event, taken from its builder. */
public final class ye_2 {
    public final Boolean A, x;

    public ye_2(xe_2 builder) {
        A = builder.A;
        x = builder.x;
    }
}
