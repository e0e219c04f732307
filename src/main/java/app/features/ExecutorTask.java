/*
 * Holds a Runnable together with the Executor meant to run it, both fixed at construction.
 */
package app.features;

import java.util.concurrent.Executor;

public final class ExecutorTask {

    public final Executor executor;

    public final Runnable task;

    public ExecutorTask(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.task = runnable;
    }
}
