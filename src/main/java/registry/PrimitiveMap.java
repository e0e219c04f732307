package registry;

import java.util.HashMap;

// Primitive wrappers by primitive class.
public final class PrimitiveMap {
    public final HashMap<Class<?>, PrimitiveWrapper> wrappers = new HashMap<>();
}
