package callback;

import com.google.firebase.components.ComponentContainer;

/** Builds a component from its container. */
public interface Callback {
    Object createService(ComponentContainer settings);
}
