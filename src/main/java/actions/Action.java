package actions;

import com.google.firebase.components.ComponentContainer;

/** Creates a component from its container. */
public interface Action {
    Object createInstallationsComponent(ComponentContainer container);
}
