package executor;

/** A unit of work handed to a {@link TaskExecutor}. */
public final class ScheduledTask {
    public final Runnable runnable;

    public ScheduledTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
