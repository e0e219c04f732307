package androidx.camera.video;

// Recorder state: the active recording, the pending one, and the current state code.
public class g_2 {
    public int V;
    public Recording r;
    public Object D;
    public android.net.Uri L;
    public int state;

    public void i(int newState) {
        state = newState;
    }

    public java.util.concurrent.Executor d = Runnable::run;
    private final Observable observable = new Observable();

    public Observable z() {
        return observable;
    }

    // Runs a surface job on the given executor.
    public static final class Observable {
        public void b(Runnable job, java.util.concurrent.Executor executor) {
            executor.execute(job);
        }
    }

    // The source's state a0, the active surface C, the non-streaming timeout (i0, b0), whether to reset
    // before the next start c0, the video encoder G and the audio settings g0.
    public VideoOutput.SourceState a0 = VideoOutput.SourceState.INACTIVE;
    public android.view.Surface C;
    public SourceTimeout i0;
    public java.util.concurrent.ScheduledFuture<?> b0;
    public boolean c0;
    public Object G;
    public Object g0;

    /** Resets after the source went inactive; unless restarting, back to state V. */
    public void v(boolean restart) {
        C = null;
        if (!restart) {
            i(V);
        }
    }

    /** Ends the in-progress recording with an error. */
    public void s(Recording recording, int error, Throwable cause) {
        recording.finished = true;
        recording.error = error;
        recording.cause = cause;
    }

    /** Tells the encoder its source stopped (CameraX's own encoder keeps that state). */
    public static void r(Object encoder) {
        if (encoder instanceof androidx.camera.video.internal.encoder.EncoderImpl) {
            ((androidx.camera.video.internal.encoder.EncoderImpl) encoder).signalSourceStopped();
        }
    }

    public static final class SourceTimeout {
        public boolean cancelled;
        public java.util.concurrent.ScheduledFuture<?> future;
    }

    public static class Recording {
        public boolean F;
        public boolean finished;
        public int error;
        public Throwable cause;
    }
}
