package tasks;

import androidx.concurrent.futures.b_2;

import app.tasks3.ListenableFuture;

import futures.Resolver;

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
    public Object attachCompleter(b_2 completer) {
        ScheduledFuture timeout = scheduler.schedule(() -> completer.b(null), millis, TimeUnit.MILLISECONDS);
        input.addListener(() -> {
            timeout.cancel(true);
            try {
                completer.b(input.get());
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (Exception e) {
                completer.c(e);
            }
        }, Runnable::run);
        return "TimeoutFuture[" + input + "]";
    }
}
