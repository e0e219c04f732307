/*
 * Adapts the platform CloseGuard to the Guard interface, forwarding open, close and warnIfOpen
 * one-to-one to a single guard per wrapper.
 */
package app.stream;

import android.util.CloseGuard;

public final class CloseGuardWrapper implements Guard {

    public final CloseGuard guard = new CloseGuard();

    @Override
    public final void warnIfOpen() {
        this.guard.warnIfOpen();
    }

    @Override
    public final void close() {
        this.guard.close();
    }

    @Override
    public final void open(String objectName) {
        this.guard.open(objectName);
    }
}
