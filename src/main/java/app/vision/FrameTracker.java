package app.vision;

import android.os.SystemClock;

import app.image.ImageInput;

// Counts the frames handed to a detector and when the last one came.
public final class FrameTracker {
    public long frameCount;
    public long lastFrameTime;

    public void track(ImageInput image) {
        frameCount++;
        lastFrameTime = SystemClock.elapsedRealtime();
    }

    public void flush() {
        frameCount = 0;
        lastFrameTime = 0;
    }
}
