/*
 * Phantom reference to a ComponentKey, registered on the given queue, carrying a pending set and a
 * CleanupAction for code that polls that queue once the key is unreachable.
 */
package app.features;

import app.cleanup.CleanupAction;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ResourceRef extends PhantomReference {

    public final Set pending;
    public final CleanupAction cleanup;

    public ResourceRef(ComponentKey componentKey, ReferenceQueue referenceQueue, Set pending, CleanupAction cleanup) {
        super(componentKey, referenceQueue);
        this.pending = pending;
        this.cleanup = cleanup;
    }
}
