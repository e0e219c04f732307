package com.google.android.gms.internal.mlkit_vision_barcode;

// Base of the task executors (disk IO pool and main-thread handler).
public abstract class bd_2 {
}
