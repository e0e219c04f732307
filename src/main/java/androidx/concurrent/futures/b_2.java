package androidx.concurrent.futures;

import java.util.concurrent.Executor;

/** The completer that bc_2.a hands to a futures.Resolver: it completes the future bc_2.a returned. */
public final class b_2<T> {
    public final ResolvableFuture<T> future = ResolvableFuture.create();

    /** Runs the listener if the future gets cancelled. */
    public void a(Runnable listener, Executor executor) {
        future.addListener(() -> {
            if (future.isCancelled()) listener.run();
        }, executor);
    }

    public boolean b(T value) {
        return future.set(value);
    }

    public boolean c(Throwable error) {
        return future.setException(error);
    }
}
