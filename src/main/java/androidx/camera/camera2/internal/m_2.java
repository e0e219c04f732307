package androidx.camera.camera2.internal;

// Capture session: its lock, opener and state; e() releases it.
public class m_2 {
    public final Object a = new Object();
    public final Opener d = new Opener();
    public State j = State.UNINITIALIZED;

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
