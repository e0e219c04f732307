package androidx.camera.video.internal.encoder;

import java.util.concurrent.Executor;

// Encoder state used when an input ends: its clock (r), its executor (i) and its error report (b).
public class f_2 {
    public final Clock r;
    public final Executor i;
    public Throwable error;
    // Buffer requests not yet answered.
    public final java.util.Set<Object> o = new java.util.HashSet<>();

    public f_2(Clock r, Executor i) {
        this.r = r;
        this.i = i;
    }

    public void b(int code, String message, Throwable t) {
        error = t;
    }

    public interface Clock {
        long b();
    }
}
