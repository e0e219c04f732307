package adapters;

// Context a primitive wrapper gets: the registry it came from, a kind, and the wrapper.
public final class RegistryCallback {
    public final Object registry;
    public final int kind;
    public final Object wrapper;

    public RegistryCallback(Object registry, int kind, Object wrapper) {
        this.registry = registry;
        this.kind = kind;
        this.wrapper = wrapper;
    }
}
