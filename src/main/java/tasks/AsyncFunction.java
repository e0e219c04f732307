package tasks;

import app.tasks3.ListenableFuture;

/** Turns a value into a future of the next value. */
public interface AsyncFunction {
    ListenableFuture apply(Object input);
}
