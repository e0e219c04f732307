/*
 * Holds only a maximum size, fixed when the store is built.
 */
package cache;

public final class SizedStore {
    public final int maxSize;

    public SizedStore(int maxSize) {
        this.maxSize = maxSize;
    }
}
