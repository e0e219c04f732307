/*
 * Holds a LinkedHashMap capped at size entries; an insert that pushes the count past the cap drops
 * the least recently used entry.
 */
package app.config;

import java.util.LinkedHashMap;
import java.util.Map;

// A small least-recently-used model cache.
public final class LoaderSource {
    public final int size;
    public final Map entries;

    public LoaderSource(int size) {
        this.size = size;
        this.entries = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Here size() is the map's own count and LoaderSource.this.size is the cap, so
                // with a cap of 2 a third put evicts the eldest entry; a cap of 0 empties the map
                // after every put.
                return size() > LoaderSource.this.size;
            }
        };
    }
}
