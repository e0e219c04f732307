package com.google.android.gms.internal.mlkit_vision_barcode;

// Barcode format enum lookup: 0 for an unknown number, else 1 + the format's bit position.
public final class yc_2 {
    public static int a(int number) {
        if (number == 0) {
            return 1;
        }
        return Integer.bitCount(number) == 1 && number <= 4096 ? Integer.numberOfTrailingZeros(number) + 2 : 0;
    }
}
