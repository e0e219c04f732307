package components

import com.google.firebase.components.ComponentContainer

/** Provides a component from its container. */
interface ComponentFactory {
    fun provide(container: ComponentContainer): Any
}
