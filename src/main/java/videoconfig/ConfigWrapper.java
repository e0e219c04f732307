package videoconfig;

import androidx.camera.core.impl.q0_2;

import video.VideoOptions;
import video.VideoOptionsBuilder;

// A video capture's fixed configuration.
public final class ConfigWrapper {
    public final q0_2 config;

    public ConfigWrapper(q0_2 config) {
        this.config = config;
    }

    public VideoOptions getOutput() {
        return (VideoOptions) config.d(VideoOptionsBuilder.OUTPUT);
    }
}
