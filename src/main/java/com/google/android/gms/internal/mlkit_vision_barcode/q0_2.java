package com.google.android.gms.internal.mlkit_vision_barcode;

/** Builder of the barcode log-event details (fields by position, as the callers set them). */
public final class q0_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
