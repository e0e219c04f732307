/*
 * Static wrappers over Guava's Futures: wrap keeps callers' cancellation from reaching a pending
 * future, transform chains an async step run on the given executor, and addCallback registers an
 * outcome callback.
 */
package tasks;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Future helpers. */
public final class FutureChains {
    private FutureChains() {
    }

    /** A view of the future whose cancellation does not reach the future. */
    public static <V> ListenableFuture<V> wrap(ListenableFuture<V> future) {
        // A done future is returned unchanged, since cancelling it would have no effect anyway.
        return future.isDone() ? future : Futures.nonCancellationPropagating(future);
    }

    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
