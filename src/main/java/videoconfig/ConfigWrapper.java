/*
 * Wraps a fixed Config and reads its video output through the key VideoOptionsBuilder defines, so
 * writer and reader share one option.
 */
package videoconfig;

import androidx.camera.core.impl.Config;

import video.VideoOptions;
import video.VideoOptionsBuilder;

// A video capture's fixed configuration.
public final class ConfigWrapper {
    public final Config config;

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    public VideoOptions getOutput() {
        return config.retrieveOption(VideoOptionsBuilder.OUTPUT);
    }
}
