/*
 * Adapts a Guava future to the app's ListenableFuture interface by forwarding every call
 * unchanged, so completion, cancellation and results all live in the delegate.
 */
package concurrent;

import app.tasks3.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future bc_2.a returns: a view of the completer's future. */
public final class CallbackWrapper implements ListenableFuture {
    public final com.google.common.util.concurrent.ListenableFuture delegate;

    public CallbackWrapper(com.google.common.util.concurrent.ListenableFuture delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The delegate runs the listener on the executor once it completes, or at once if it has
        // already completed.
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Returns true only if this call moved the delegate to cancelled.
        return delegate.cancel(mayInterrupt);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Blocks until the delegate is done; a failure arrives wrapped in an ExecutionException.
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
