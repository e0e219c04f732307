package camera;

/** A still-capture request: its pipeline's still capture gets the completer; the state notes it was set. */
public final class CaptureRequestHandle {
    public final Pipeline pipeline;
    public final State state = new State();

    public CaptureRequestHandle(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static final class Pipeline {
        public final StillCapture stillCapture = new StillCapture();
    }

    public static final class StillCapture {
        public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

        public void setCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
            this.completer = completer;
        }
    }

    public static final class State {
        public boolean completerSet;
    }
}
