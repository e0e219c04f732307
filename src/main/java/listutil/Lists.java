/*
 * Makes a mutable ArrayList from varargs. It copies because Arrays.asList on its own gives a
 * fixed-size list.
 */
package listutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    public static List<Object> of(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
