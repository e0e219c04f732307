package app.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// A Firebase component factory that builds its instance from the container's dependencies.
public interface Callback extends ComponentFactory<Object> {
    Object createComponent(ComponentContainer container);

    @Override
    default Object create(ComponentContainer container) {
        return createComponent(container);
    }
}
