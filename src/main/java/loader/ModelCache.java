package loader;

/** A size-bounded cache of model keys. */
public final class ModelCache {
    public final long maxSize;

    public ModelCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
