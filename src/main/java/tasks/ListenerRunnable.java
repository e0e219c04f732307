/*
 * Runs when a counted wake lock's timeout fires: holding the lock's monitor, it returns if nothing
 * is referenced, otherwise logs the timeout and releases.
 */
package tasks;

import android.util.Log;

import app.wakelock.CountedWakeLock;

/** Kind 26: the timeout of a counted wake lock, which releases every hold still open. */
public final class ListenerRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CountedWakeLock wakeLock = (CountedWakeLock) target;
        synchronized (wakeLock.lock) {
            if (!wakeLock.isReferenced()) {
                return;
            }
            Log.e("WakeLock", wakeLock.wakeLockName + " released on timeout");
            // The count is forced to 1 first, whatever number of holds was open.
            wakeLock.holdCount = 1;
            wakeLock.releaseInternal();
        }
    }
}
