package com.google.android.gms.internal.mlkit_common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide cache, cleared when the last detector closes. */
public final class o_2 {
    public static final Map a = new ConcurrentHashMap();

    private o_2() {
    }
}
