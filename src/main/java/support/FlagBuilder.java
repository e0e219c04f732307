/*
 * Appends each added flag in call order, keeping duplicates; capacity only presizes the list.
 */
package support;

import java.util.ArrayList;
import java.util.List;

/** Collects the flags that are set. */
public final class FlagBuilder {
    public final List<Integer> flags;

    public FlagBuilder(int capacity) {
        flags = new ArrayList<>(capacity);
    }

    public void add(int flag) {
        flags.add(flag);
    }
}
