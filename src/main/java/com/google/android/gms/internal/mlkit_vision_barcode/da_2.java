package com.google.android.gms.internal.mlkit_vision_barcode;

/** Trace section names: at most 127 characters. */
public final class da_2 {
    private da_2() {}

    public static String d(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
