package androidx.camera.camera2.internal;

// Capture session: its lock, opener, state and pending completer l; e() releases it.
public class m_2 {
    public final Object a = new Object();
    public final Opener d = new Opener();
    public State j = State.UNINITIALIZED;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer l;
    public final java.util.ArrayList<Object> b = new java.util.ArrayList<>();
    public final java.util.ArrayList<Object> issued = new java.util.ArrayList<>();

    /** Issues the capture requests (b holds those waiting for the session). */
    public void i(java.util.List<?> requests) {
        issued.addAll(requests);
    }

    public void e() {
        j = State.RELEASED;
    }

    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    public static class Opener {
        public boolean stopped;

        public void p() {
            stopped = true;
        }
    }
}
