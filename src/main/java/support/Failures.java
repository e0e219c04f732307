package support;

import java.util.List;

public final class Failures {
    private Failures() {
    }

    /** The failure raised for the element at {@code index} of {@code list}. */
    public static RuntimeException forElement(int index, List list) {
        return new IllegalStateException("Unhandled element " + index + ": " + list.get(index));
    }
}
