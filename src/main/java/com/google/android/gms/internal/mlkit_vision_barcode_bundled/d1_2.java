/*
 * A process-wide cache, shared through c, that builds one j1_2 schema per message class on first
 * request and reuses it afterwards.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Schema lookup, one schema per message class built from its raw message info.
public final class d1_2 {
    public static final d1_2 c = new d1_2();
    private final Map<Class<?>, j1_2> schemas = new ConcurrentHashMap<>();

    public j1_2 a(Class<?> type) {
        // computeIfAbsent runs the factory at most once per class, even when calls overlap. The
        // factory makes a throwaway instance through the no-argument constructor, made accessible
        // in case it is not public, and asks that instance for its raw info with m(3).
        return schemas.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> ctor = t.getDeclaredConstructor();
                ctor.setAccessible(true);
                return new j1_2((f1_2) ((k0_2) ctor.newInstance()).m(3, null));
            } catch (ReflectiveOperationException e) {
                // A reflection failure is rethrown as an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
        });
    }
}
