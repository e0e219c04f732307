package androidx.camera.video;

// Recorder state: the active recording, the pending one, and the current state code.
public class g_2 {
    public int V;
    public Recording r;
    public Object D;
    public int state;

    public void i(int newState) {
        state = newState;
    }

    public static class Recording {
        public boolean F;
    }
}
