/*
 * Single-method callback that accepts one item of any type.
 */
package hooks;

public interface ItemConsumer {
    void accept(Object item);
}
