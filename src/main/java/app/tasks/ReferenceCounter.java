package app.tasks;

import java.util.concurrent.Future;

/** A chain step waiting on its input future; cancelling it cancels its output and its input. */
public class ReferenceCounter extends CompleterHolder {
    public volatile Object inputFuture;

    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = completer != null && completer.setCancelled();
        Object input = inputFuture;
        if (cancelled && input instanceof Future) ((Future) input).cancel(mayInterrupt);
        return cancelled;
    }
}
