package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;

// The application context kept for shared-preference storage.
public final class id_2 {
    public static Context a;
}
