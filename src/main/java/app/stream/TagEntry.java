/*
 * Immutable holder of one key object for a tag row.
 */
package app.stream;

public final class TagEntry {
    public final Object key;

    public TagEntry(Object key) {
        this.key = key;
    }
}
