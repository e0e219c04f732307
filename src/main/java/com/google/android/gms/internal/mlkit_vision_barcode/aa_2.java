package com.google.android.gms.internal.mlkit_vision_barcode;

/** Told how the emoji metadata load ended: b on success, a on failure. */
public interface aa_2 {
    void a(Throwable error);

    void b(Object metadata);
}
