/*
 * Throws IllegalStateException with the given message when the condition is false.
 */
package checks;

public final class Verify {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
