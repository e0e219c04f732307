package com.google.android.gms.internal.mlkit_vision_barcode;

import app.transport.TransportHandler;

/** Supplies the log event to send. */
public interface yf_2 {
    TransportHandler zza();
}
