/*
 * Closes the wrapped reader at most once, under the object's lock; later calls return at once.
 */
package camerax;

import androidx.camera.core.impl.e1_2;

/** Wraps an image reader so that it is closed only once. */
public final class SafeReader {
    public final e1_2 reader;
    private boolean closed;

    public SafeReader(e1_2 reader) {
        this.reader = reader;
    }

    public synchronized void safeClose() {
        if (closed) return;
        // The flag is set before closing, so a failed close or a reader that is not AutoCloseable
        // still counts as closed.
        closed = true;
        if (reader instanceof AutoCloseable) {
            try {
                ((AutoCloseable) reader).close();
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
