/*
 * A Runnable that tells a ListenerDispatcher's listener about a cancellation.
 */
package app.runnables;

import app.tasks2.ListenerDispatcher;
import app.tasks2.OnCanceledListener;

public final class ListenerRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind takes it.
        switch (kind) {
            default: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) target;
                // onCanceled runs while dispatcher.lock is held, so it cannot overlap other code
                // that synchronizes on that lock.
                synchronized (dispatcher.lock) {
                    ((OnCanceledListener) dispatcher.listener).onCanceled();
                }
            }
        }
    }
}
