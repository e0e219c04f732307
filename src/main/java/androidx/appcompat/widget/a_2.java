/*
 * Collects objects in an array that doubles as needed and returns a fixed-size, read-only list of
 * them.
 */
package androidx.appcompat.widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Growable list builder: size and elements. */
public final class a_2 {
    public int size;
    public Object[] elements = new Object[4];

    public void add(Object element) {
        ensureCapacity(size + 1);
        elements[size++] = element;
    }

    public void ensureCapacity(int capacity) {
        // Example: with length 4, a needed capacity of 5 grows the array to max(5, 8) = 8.
        if (capacity > elements.length) elements = Arrays.copyOf(elements, Math.max(capacity, elements.length * 2));
    }

    public List build() {
        // Copying up to size detaches the result, so later adds don't show in lists already built.
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(elements, size)));
    }
}
