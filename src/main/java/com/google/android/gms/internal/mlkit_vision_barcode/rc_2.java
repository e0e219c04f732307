package com.google.android.gms.internal.mlkit_vision_barcode;

/** Frame rotation conversions. */
public final class rc_2 {
    /** Degrees (0, 90, 180, 270) to the frame's rotation index 0..3. */
    public static int a(int degrees) {
        if (degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270) return degrees / 90;
        throw new IllegalArgumentException(String.valueOf(degrees));
    }
}
