package com.google.android.gms.internal.mlkit_common;

/** Builds an immutable map entry by entry. */
public final class d_2 {
    private final zzah builder = new zzah();

    public d_2 a(Object key, Object value) {
        builder.zza(key, value);
        return this;
    }

    public zzai b() {
        return builder.zzb();
    }
}
