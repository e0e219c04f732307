package androidx.camera.video;

// Recorder state: the active recording, the pending one, and the current state code.
public class g_2 {
    public int V;
    public Recording activeRecording;
    public Object pendingRecording;
    public android.net.Uri L;
    public int state;

    public void setState(int newState) {
        state = newState;
    }

    public java.util.concurrent.Executor executor = Runnable::run;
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

    // The source's state, the active surface, the non-streaming timeout (and its future), whether to reset
    // before the next start, the video encoder and the latest audio amplitude.
    public VideoOutput.SourceState sourceState = VideoOutput.SourceState.INACTIVE;
    public android.view.Surface activeSurface;
    public SourceTimeout nonStreamingTimeout;
    public java.util.concurrent.ScheduledFuture<?> nonStreamingTimeoutFuture;
    public boolean resetBeforeNextStart;
    public Object videoEncoder;
    public Object audioAmplitude;

    /** Resets after the source went inactive; unless restarting, back to state V. */
    public void v(boolean restart) {
        activeSurface = null;
        if (!restart) {
            setState(V);
        }
    }

    /** Ends the in-progress recording with an error. */
    public void finishRecordingWithError(Recording recording, int error, Throwable cause) {
        recording.finished = true;
        recording.error = error;
        recording.cause = cause;
    }

    /** Tells the encoder its source stopped (CameraX's own encoder keeps that state). */
    public static void signalSourceStopped(Object encoder) {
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
