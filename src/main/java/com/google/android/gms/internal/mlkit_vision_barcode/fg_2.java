package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.IBinder;

/** Binder proxy of the remote barcode detector creator. */
public final class fg_2 extends eg_2 implements hg_2 {
    public fg_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
