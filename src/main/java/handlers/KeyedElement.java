/*
 * Abstract base whose subclasses carry a key that is set once, at construction.
 */
package handlers;

public abstract class KeyedElement {
    public final Object key;

    public KeyedElement(Object key) {
        this.key = key;
    }
}
