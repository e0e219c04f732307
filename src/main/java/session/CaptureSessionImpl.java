/*
 * Holds the state of a capture session behind one lock: its held items, its client settings, and a
 * Closer whose finished flag marks the close signal.
 */
package session;

import java.util.List;

public final class CaptureSessionImpl {
    public final Object lock = new Object();
    public List heldItems;
    public final Closer closer = new Closer();
    public ClientSettings settings;

    // Completes the session's close signal once.
    public static final class Closer {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }
}
