package scheduler;

/** Coalesces update requests: while one is scheduled, more requests add nothing. */
public abstract class UpdateScheduler {
    public boolean scheduled;

    public abstract void update();
}
