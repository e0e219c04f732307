package handlers;

import scheduling.EventScheduler;

/** Under the store guard (kind 2): stores the decorated event and schedules its upload. */
public final class TaskRunnable implements Runnable {
    private final EventScheduler scheduler;
    private final int kind;
    private final Object context;
    private final Object event;

    public TaskRunnable(EventScheduler scheduler, int kind, Object context, Object event) {
        this.scheduler = scheduler;
        this.kind = kind;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        scheduler.repository.persist(context, event);
        scheduler.scheduling.schedule(context, 1);
    }
}
