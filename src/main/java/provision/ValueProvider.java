/*
 * Supplies one value each time get is called, with no arguments.
 */
package provision;

public interface ValueProvider {
    Object get();
}
