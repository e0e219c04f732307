package androidx.appcompat.widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Growable list builder: size a, elements c. */
public final class a_2 {
    public int a;
    public Object[] c = new Object[4];

    public void d(Object element) {
        e(a + 1);
        c[a++] = element;
    }

    public void e(int capacity) {
        if (capacity > c.length) c = Arrays.copyOf(c, Math.max(capacity, c.length * 2));
    }

    public List f() {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(c, a)));
    }
}
