package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.concurrent.futures.b_2;

import concurrent.CallbackWrapper;

import futures.Resolver;

/** Makes a future and lets the resolver complete it through a completer. */
public final class bc_2 {
    private bc_2() {
    }

    public static CallbackWrapper a(Resolver resolver) {
        b_2 completer = new b_2();
        CallbackWrapper future = new CallbackWrapper(completer.future);
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.c(e);
        }
        return future;
    }
}
