package camera;

import java.util.concurrent.ScheduledExecutorService;

/** Waits, up to a timeout, for the camera's capture results to settle. */
public final class CaptureWaiter {
    public final long timeoutNanos;
    public final ScheduledExecutorService scheduler;
    public final PermissionError controller;

    public CaptureWaiter(long timeoutNanos, ScheduledExecutorService scheduler, PermissionError controller) {
        this.timeoutNanos = timeoutNanos;
        this.scheduler = scheduler;
        this.controller = controller;
    }
}
