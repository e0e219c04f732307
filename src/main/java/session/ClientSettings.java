/*
 * Keeps the sessions open on a camera in insertion order, plus the attached one. detachSession
 * clears attached only if it is the given session, so detaching a stale session leaves a newer one
 * attached.
 */
package session;

import java.util.LinkedHashSet;
import java.util.Set;

// Capture-session repository: the sessions open on a camera.
public final class ClientSettings {
    public final Object lock = new Object();
    public final Set sessions = new LinkedHashSet();
    public CaptureSessionImpl attached;

    public void detachSession(CaptureSessionImpl session) {
        synchronized (lock) {
            if (attached == session) {
                attached = null;
            }
        }
    }
}
