package app.cache;

import java.util.ArrayList;
import java.util.HashMap;

/** A map that keeps its keys in insertion order: c is the size, f(i) the i-th key. */
public final class LruCache {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final HashMap<Object, Object> values = new HashMap<>();
    public int c;

    public LruCache(int capacity) {
    }

    public Object put(Object key, Object value) {
        if (!values.containsKey(key)) {
            keys.add(key);
        }
        c = keys.size();
        return values.put(key, value);
    }

    public Object remove(Object key) {
        keys.remove(key);
        c = keys.size();
        return values.remove(key);
    }

    public Object f(int index) {
        return keys.get(index);
    }
}
