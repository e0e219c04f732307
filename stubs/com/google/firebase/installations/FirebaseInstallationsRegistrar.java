// Stand-in for firebase-installations' FirebaseInstallationsRegistrar (not served): its installations component factory.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    /** The installations instance of a component container: here a holder of that container. */
    public final ComponentContainer container;

    private FirebaseInstallationsRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}
