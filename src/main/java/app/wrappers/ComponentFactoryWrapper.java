/*
 * ComponentFactory that delegates creation to the factory of the component it holds and passes the
 * container through unchanged; name and kind are only stored.
 */
package app.wrappers;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Factory that creates through the wrapped component's own factory. */
public final class ComponentFactoryWrapper implements ComponentFactory<Object> {
    public final String name;
    public final int kind;
    public final Component<?> component;

    public ComponentFactoryWrapper(String name, int kind, Component<?> component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        return component.getFactory().create(container);
    }
}
