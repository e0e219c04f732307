package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

// Cancellation flag shared by the tasks of one owner; Source cancels it.
public final class CancellationToken {
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public static final class Source {
        public final CancellationToken token = new CancellationToken();

        public void cancel() {
            token.cancelled.set(true);
        }
    }
}
