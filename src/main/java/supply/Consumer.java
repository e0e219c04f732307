/*
 * Hands out an object through get(); it takes no input.
 */
package supply;

public interface Consumer {
    Object get();
}
