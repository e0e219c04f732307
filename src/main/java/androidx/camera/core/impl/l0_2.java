package androidx.camera.core.impl;

/** Observer of the camera operating mode: its lock (b), the mode it saw (c); b() tells its listener. */
public final class l0_2 {
    public final Object b = new Object();
    public int c;
    public final Runnable listener;

    public l0_2(Runnable listener) {
        this.listener = listener;
    }

    public void b() {
        listener.run();
    }
}
