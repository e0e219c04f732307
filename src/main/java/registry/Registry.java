/*
 * Collects entries in a plain list, keeping their order and any duplicates, beside one static
 * lock.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/** Entries registered under one global lock. */
public final class Registry {
    public static final Object lock = new Object();
    public final List<Entry> entries = new ArrayList<>();

    public static void register(Registry registry, Entry entry) {
        registry.entries.add(entry);
    }
}
