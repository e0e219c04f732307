package com.google.android.gms.internal.mlkit_vision_barcode;

// Barcode value type enum lookup: 0 for an unknown number, else number + 1.
public final class zc_2 {
    public static int a(int number) {
        return number >= 0 && number <= 12 ? number + 1 : 0;
    }
}
