package com.google.android.gms.internal.mlkit_vision_barcode;

/** The creator interface's stub class; reading d only initialises it. */
public final class gg_2 {
    public static final int d = 0;
}
