package com.google.android.gms.internal.mlkit_vision_barcode;

/** An updated value handed to app.holder.ValueHolder.create. */
public class u9_2 {
}
