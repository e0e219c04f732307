// Stand-in for CameraX's Recording (CameraX is not served): a started recording with no camera behind it.
package androidx.camera.video;

public class Recording implements AutoCloseable {
    public final PendingRecording pending;
    public boolean paused;
    public boolean stopped;

    public Recording(PendingRecording pending) {
        this.pending = pending;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
    }

    public void mute(boolean muted) {
        pending.muted = muted;
    }

    @Override
    public void close() {
        stop();
    }
}
