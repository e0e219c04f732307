/*
 * Copies a pending future's outcome into a separate ResolvableFuture, which is returned inside
 * CallbackWrapper; only the listener links the two.
 */
package tasks;

import androidx.concurrent.futures.ResolvableFuture;

import app.tasks3.ListenableFuture;

import concurrent.CallbackWrapper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** Future helpers. */
public final class PluginHost {
    private PluginHost() {
    }

    /** A future that completes with the input; cancelling it does not cancel the input. */
    public static ListenableFuture wrap(ListenableFuture input) {
        if (input.isDone()) return input;
        ResolvableFuture output = ResolvableFuture.create();
        // Runs directly on the thread that completes the input; a failure passes on its cause, and
        // cancellation or interruption cancels the output without interrupting it.
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                output.cancel(false);
            }
        }, Runnable::run);
        return new CallbackWrapper(output);
    }
}
