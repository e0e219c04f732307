package androidx.camera.core.impl;

/** Observer of the camera operating mode: its lock, the mode it saw; notifyListener() tells its listener. */
public final class l0_2 {
    public final Object lock = new Object();
    public int mode;
    public final Runnable listener;

    public l0_2(Runnable listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        listener.run();
    }
}
