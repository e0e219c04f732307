package executor;

/** Runs tasks on its own worker between start() and release(). */
public interface TaskExecutor {
    void post(ScheduledTask task);

    void start();

    void release();
}
