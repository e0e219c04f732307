package util;

/** Takes a value that is not used further. */
public final class Values {
    private Values() {
    }

    public static void accept(Object value) {
    }
}
