package com.google.android.gms.internal.mlkit_common;

import android.os.Handler;
import android.os.Looper;

// Play services' main-thread Handler: a plain Handler on the given looper.
public class a_2 extends Handler {
    public a_2(Looper looper) {
        super(looper);
    }

    public a_2(Looper looper, int kind) {
        super(looper);
    }

    public a_2(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
