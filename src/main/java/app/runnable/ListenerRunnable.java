package app.runnable;

import java.io.IOException;

import app.tasks2.TaskCompletionSource;

/** Kind 25: fails a request's completion with a timeout when it is still pending. */
public final class ListenerRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ListenerRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TaskCompletionSource) target).trySetException(new IOException("TIMEOUT"));
    }
}
