package androidx.camera.camera2.internal;

// Capture session: its lock, opener, state and pending completer l; release() releases it.
public class m_2 {
    public final Object a = new Object();
    public final Opener opener = new Opener();
    public State state = State.UNINITIALIZED;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer l;
    public final java.util.ArrayList<Object> pendingCaptureRequests = new java.util.ArrayList<>();
    public final java.util.ArrayList<Object> issued = new java.util.ArrayList<>();

    /** Issues the capture requests (pendingCaptureRequests holds those waiting for the session). */
    public void issueCaptureRequests(java.util.List<?> requests) {
        issued.addAll(requests);
    }

    public void release() {
        state = State.RELEASED;
    }

    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    public static class Opener {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}
