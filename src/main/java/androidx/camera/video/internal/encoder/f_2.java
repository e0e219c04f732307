package androidx.camera.video.internal.encoder;

import java.util.concurrent.Executor;

// Encoder state used when an input ends: its clock, its executor and its error report.
public class f_2 {
    public final Clock timeProvider;
    public final Executor executor;
    public Throwable error;
    // Buffer requests not yet answered.
    public final java.util.Set<Object> pendingBufferRequests = new java.util.HashSet<>();

    public f_2(Clock timeProvider, Executor executor) {
        this.timeProvider = timeProvider;
        this.executor = executor;
    }

    public void handleEncodeError(int code, String message, Throwable t) {
        error = t;
    }

    public interface Clock {
        long uptimeUs();
    }
}
