package com.google.android.gms.internal.mlkit_vision_barcode;

import event.EventBuilder;

/** One ML Kit log event: its kind, the barcode details and the system info. */
public final class mb {
    public final Object a, b, c;

    public mb(EventBuilder builder) {
        a = builder.level;
        b = builder.event;
        c = builder.details;
    }
}
