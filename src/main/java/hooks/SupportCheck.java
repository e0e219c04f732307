/*
 * Predicate over five ints that answers whether that combination is supported.
 */
package hooks;

public interface SupportCheck {
    boolean isSupported(int a, int b, int c, int d, int e);
}
