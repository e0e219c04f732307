/*
 * Copies arrays into new, resizable ArrayLists, so later changes to the list and to the array do
 * not reach each other.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    /** The array's items as a list. */
    public static List<Object> of(Object[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
