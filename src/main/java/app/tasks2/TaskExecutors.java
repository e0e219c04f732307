package app.tasks2;

import app.threads.BackgroundExecutor;
import app.threads.HandlerExecutor;

public abstract class TaskExecutors {
    public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor(3);

    public static final HandlerExecutor mainExecutor = new HandlerExecutor(2);
}
