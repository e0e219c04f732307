/*
 * Static precondition checks that throw on failure.
 */
package app.pool;

/** Precondition checks. */
public final class FrameCheck {
    private FrameCheck() {
    }

    public static void check(String message, boolean expression) {
        // A false expression throws IllegalStateException with the message.
        if (!expression) throw new IllegalStateException(message);
    }

    public static void checkState(String message, boolean expression) {
        check(message, expression);
    }

    /**
     * Under Java's overload rules a Boolean object binds here rather than to the boolean overload,
     * so it is only checked for null.
     */
    public static void check(String name, Object value) {
        if (value == null) throw new NullPointerException(name);
    }

    /**
     * Returns the value so a call can be used inline.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
