/*
 * An already completed future with a fixed value: isDone is always true, cancel always fails, both
 * get methods return at once and ignore any timeout, and each listener goes straight to its
 * executor.
 */
package tasks;

import app.tasks3.ListenableFuture;

import java.util.concurrent.Executor;

/** A future that is already done with a value; {@link #COMPLETED} holds null. */
public final class PermissionCallback implements ListenableFuture {
    public static final PermissionCallback COMPLETED = new PermissionCallback(null);
    private final Object value;

    public PermissionCallback(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Since the result is already there, the listener is run through the executor at once, not
        // stored.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, java.util.concurrent.TimeUnit unit) {
        return value;
    }
}
