package com.google.android.gms.internal.mlkit_vision_barcode;

// ML Kit event logger of one client library; telemetry upload is off, so events end here.
public final class zf {
    private final String name;

    zf(String name) {
        this.name = name;
    }

    public final void b(Object eventBuilder, zzrc eventName) {
    }

    public final String c() {
        return name;
    }
}
