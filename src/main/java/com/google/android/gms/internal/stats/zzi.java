package com.google.android.gms.internal.stats;

/** Thrown when the wake-lock cannot be made (no power service). */
public final class zzi extends RuntimeException {
    public zzi(String message) {
        super(message);
    }
}
