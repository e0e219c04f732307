package app.runnable;

import java.io.IOException;

import app.tasks2.TaskCompletionSource;

/** Kind 25: fails a request's completion with a timeout when it is still pending. */
public final class ListenerRunnable implements Runnable {
    private final Object target;

    public ListenerRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((TaskCompletionSource) target).trySetException(new IOException("TIMEOUT"));
    }
}
