/*
 * Keeps one zf per name for the whole process, made on first request.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Loggers by client library name.
public final class cg_2 {
    /**
     * computeIfAbsent on a ConcurrentHashMap is atomic, so concurrent callers asking for one name
     * get the same zf.
     */
    private static final Map<String, zf> LOGGERS = new ConcurrentHashMap<>();

    public static zf c(String name) {
        return LOGGERS.computeIfAbsent(name, zf::new);
    }
}
