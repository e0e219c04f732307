package app.tasks2;

import app.dispatch.DirectExecutor;
import app.threads.BackgroundExecutor;

/**
 * Shared executors; the background one is the default for TaskImpl overloads that take no
 * executor.
 */
public abstract class TaskExecutors {
    public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor(3);

    public static final DirectExecutor mainExecutor = new DirectExecutor(2);
}
