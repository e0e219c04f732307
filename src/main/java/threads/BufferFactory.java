package threads;

/** A per-thread value that starts at 0L (kind 7: the module loader's start time). */
public final class BufferFactory extends ThreadLocal {
    public final int kind;

    public BufferFactory(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return 0L;
    }
}
