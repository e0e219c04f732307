package factory;

/** Creates the objects of a pool on behalf of its owner; kind tells which objects. */
public final class PoolFactory {
    public final Object owner;
    public final int kind;

    public PoolFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object create() {
        return new Object[]{owner, kind};
    }
}
