// Stand-in for CameraX's PendingRecording (CameraX is not served): the recording's settings before it starts.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class PendingRecording {
    public boolean audioEnabled;
    public boolean muted;
    public boolean persistent;

    public PendingRecording withAudioEnabled(boolean initialMuted) {
        audioEnabled = true;
        muted = initialMuted;
        return this;
    }

    public PendingRecording asPersistentRecording() {
        persistent = true;
        return this;
    }

    // Starts the recording and reports its start event on the executor.
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        executor.execute(() -> listener.accept(new VideoRecordEvent("start")));
        return new Recording(this);
    }
}
