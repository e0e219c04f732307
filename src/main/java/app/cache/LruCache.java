package app.cache;

import java.util.ArrayList;
import java.util.HashMap;

/** A map that keeps its keys in insertion order: size is its size, keyAt(i) the i-th key. */
public final class LruCache {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final HashMap<Object, Object> values = new HashMap<>();
    public int size;

    public LruCache(int capacity) {
    }

    public Object put(Object key, Object value) {
        if (!values.containsKey(key)) {
            keys.add(key);
        }
        size = keys.size();
        return values.put(key, value);
    }

    public Object remove(Object key) {
        keys.remove(key);
        size = keys.size();
        return values.remove(key);
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }
}
