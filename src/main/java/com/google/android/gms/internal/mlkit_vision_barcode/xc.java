package com.google.android.gms.internal.mlkit_vision_barcode;

public final class xc {
    // The lookup key of a Flutter asset by its name.
    public static String a(String name) {
        return "flutter_assets/" + name;
    }
}
