/*
 * Pairs a release() step with building an instance from a component container.
 */
package callbacks;

import com.google.firebase.components.ComponentContainer;

public interface Callback {
    void release();

    Object createInstance(ComponentContainer settings);
}
