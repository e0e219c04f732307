package com.google.android.gms.internal.mlkit_vision_barcode;

/** Parcel helper class; reading a only initialises it. */
public final class r_2 {
    public static final int a = 0;
}
