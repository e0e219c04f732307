package support;

/** Marks a value as used. */
public final class Values {
    private Values() {}

    public static void consume(Object value) {
    }
}
