package scheduler;

/** A posted update of its scheduler (DispatchTask kind 1). */
public final class ScheduledUpdate {
    public final UpdateScheduler target;

    public ScheduledUpdate(UpdateScheduler target) {
        this.target = target;
    }
}
