/*
 * Throws IllegalArgumentException, with no message, when a condition is false.
 */
package assertions;

public final class Expect {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
