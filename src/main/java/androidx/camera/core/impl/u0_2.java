package androidx.camera.core.impl;

import com.google.common.util.concurrent.SettableFuture;

/** A surface that may be handed out later; it terminates once closed and no longer in use. */
public class u0_2 {
    public final SettableFuture<Void> terminationFuture = SettableFuture.create();
    private int useCount;
    private boolean closed;

    public synchronized void incrementUseCount() {
        if (closed) throw new IllegalStateException("DeferrableSurface already closed.");
        useCount++;
    }

    /** Closes the surface. */
    public synchronized void close() {
        if (closed) return;
        closed = true;
        if (useCount == 0) terminationFuture.set(null);
    }

    /** One user less. */
    public synchronized void decrementUseCount() {
        if (useCount == 0) throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
        useCount--;
        if (useCount == 0 && closed) terminationFuture.set(null);
    }

}
