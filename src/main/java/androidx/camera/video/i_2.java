package androidx.camera.video;

import video.VideoOptions;
import videoconfig.ConfigWrapper;

// The video capture use case: its output and target rotation.
public final class i_2 {
    public final ConfigWrapper config;
    public int targetRotation;
    public int transformUpdates;
    // The surface the use case currently provides; dropped by L() when it closes.
    public Object q;

    public i_2(ConfigWrapper config) {
        this.config = config;
    }

    // The output the use case records to.
    public VideoOptions O() {
        return config.getOutput();
    }

    // Sets the target rotation; true when it changed.
    public boolean E(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    public void L() {
        q = null;
    }

    // Publishes the transformation for the new rotation.
    public void S() {
        transformUpdates++;
    }

    // Resets the pipeline: drops the surface and publishes the transformation again.
    public void t() {
        L();
        S();
    }
}
