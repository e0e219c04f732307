package androidx.camera.video;

import video.VideoOptions;
import videoconfig.ConfigWrapper;

// The video capture use case: its output and target rotation.
public final class i_2 {
    public final ConfigWrapper config;
    public int targetRotation;
    public int transformUpdates;
    // The surface the use case currently provides; dropped by clearSurface() when it closes.
    public Object surface;

    public i_2(ConfigWrapper config) {
        this.config = config;
    }

    // The output the use case records to.
    public VideoOptions getOutput() {
        return config.getOutput();
    }

    // Sets the target rotation; true when it changed.
    public boolean updateTargetRotation(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    public void clearSurface() {
        surface = null;
    }

    // Publishes the transformation for the new rotation.
    public void publishTransformation() {
        transformUpdates++;
    }

    // Resets the pipeline: drops the surface and publishes the transformation again.
    public void resetPipeline() {
        clearSurface();
        publishTransformation();
    }
}
