package com.google.android.gms.internal.mlkit_vision_barcode;

/** Builder of the system info sent with a log event. */
public final class xe_2 {
    public Boolean A;
    public Boolean x;
}
