package com.google.android.gms.internal.mlkit_vision_barcode;

import app.device.ValueHolder;

/** The requested barcode formats of a log event. */
public final class qf_2 {
    public final Object formats;

    public qf_2(ValueHolder holder) {
        formats = holder.value;
    }
}
