package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import concurrent.CallbackWrapper;

/** Makes a future and lets the resolver complete it through a completer. */
public final class bc_2 {
    private bc_2() {
    }

    public static CallbackWrapper a(CallbackToFutureAdapter.Resolver resolver) {
        return new CallbackWrapper(CallbackToFutureAdapter.getFuture(resolver));
    }
}
