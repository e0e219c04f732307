/*
 * Gives CallbackToFutureAdapter a resolver that races an input future against a timer on the
 * scheduler; the input's listener cancels the timer, then passes on its value, the cause of an
 * execution failure, or any other exception it throws.
 */
package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.tasks3.ListenableFuture;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Completes with its input's outcome, or with null once {@code millis} pass first. */
public final class TimeoutResolver implements Resolver {
    private final ListenableFuture input;
    private final ScheduledExecutorService scheduler;
    private final long millis;

    public TimeoutResolver(ListenableFuture input, ScheduledExecutorService scheduler, long millis, int kind) {
        this.input = input;
        this.scheduler = scheduler;
        this.millis = millis;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // With millis 500, an input done at 200 ms wins; one done at 800 ms comes too late, since
        // the completer already holds null and ignores later results.
        ScheduledFuture timeout = scheduler.schedule(() -> completer.set(null), millis, TimeUnit.MILLISECONDS);
        input.addListener(() -> {
            timeout.cancel(true);
            try {
                completer.set(input.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, Runnable::run);
        return "TimeoutFuture[" + input + "]";
    }
}
