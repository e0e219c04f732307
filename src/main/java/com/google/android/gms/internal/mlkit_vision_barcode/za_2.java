package com.google.android.gms.internal.mlkit_vision_barcode;

import app.device.ClientApi;

/** Image info of a logged detection (format, byte size), taken from its builder. */
public final class za_2 {
    public final Object a, b;

    public za_2(ClientApi builder) {
        a = builder.first;
        b = builder.second;
    }
}
