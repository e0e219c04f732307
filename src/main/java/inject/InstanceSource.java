/*
 * Provider interface whose get returns an object chosen by the implementation.
 */
package inject;

public interface InstanceSource {
    Object get();
}
