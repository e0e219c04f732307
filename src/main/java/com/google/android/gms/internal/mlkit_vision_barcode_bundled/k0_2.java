/*
 * Base for the lite messages here. Each message holds only a byte array of unknown fields, so
 * serialization, size and byte-string views all read that array. Subclasses answer the numbered m
 * operations, and h registers a frozen default instance per class. j checks initialization,
 * trusting a memoized state byte before it asks the schema.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Protobuf-lite generated message base: m(op) answers 1 get/2 set memoized state, 3 info, 4 new, 5 builder, 6 default.
public abstract class k0_2 implements zzfm {
    private static final Map<Class<?>, k0_2> DEFAULTS = new ConcurrentHashMap<>();
    byte[] unknown = new byte[0];
    boolean mutable = true;

    public abstract Object m(int method, k0_2 arg);

    public static void h(Class<?> type, k0_2 defaultInstance) {
        defaultInstance.mutable = false;
        DEFAULTS.put(type, defaultInstance);
    }

    public static boolean j(k0_2 message, boolean memoize) {
        Object state = message.m(1, null);
        // A state of byte 1 means initialized, and any other byte except 2 means not. A state of
        // 2, null or a non-Byte falls through to the schema check.
        if (state instanceof Byte && (Byte) state != 2) {
            return (Byte) state == 1;
        }
        boolean initialized = d1_2.c.a(message.getClass()).d(message);
        if (memoize) {
            // Memoizing passes the message itself on success and null on failure; how that is
            // stored is up to the subclass's m(2).
            message.m(2, initialized ? message : null);
        }
        return initialized;
    }

    public final g0_2 d() {
        return (g0_2) m(5, null);
    }

    public final byte[] toByteArray() {
        // Returns a clone, so callers cannot alter the message's bytes through the returned array.
        return unknown.clone();
    }

    @Override
    public final int zzF() {
        return unknown.length;
    }

    @Override
    public final zzdf zzC() {
        return zzdf.zzr(unknown, 0, unknown.length);
    }

    @Override
    public final zzfl zzZ() {
        return d();
    }

    @Override
    public final zzfl zzaa() {
        g0_2 builder = d();
        // Copies the bytes into the new builder's instance, so edits made through the builder
        // leave this message untouched.
        builder.b.unknown = unknown.clone();
        return builder;
    }

    @Override
    public final void zzab(zzdn output) throws IOException {
        output.zzl(unknown, 0, unknown.length);
    }

    @Override
    public final zzfm zzac() {
        return (k0_2) m(6, null);
    }

    @Override
    public final boolean zzad() {
        return j(this, true);
    }
}
