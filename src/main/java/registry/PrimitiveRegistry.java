/*
 * Keeps one shared map of primitive wrappers behind an atomic reference, read with get.
 */
package registry;

import java.util.concurrent.atomic.AtomicReference;

// Global registry of primitive wrappers.
public final class PrimitiveRegistry {
    public static final PrimitiveRegistry INSTANCE = new PrimitiveRegistry();
    public final AtomicReference<PrimitiveMap> registryRef = new AtomicReference<>(new PrimitiveMap());
}
