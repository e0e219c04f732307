/*
 * Defines the option key for a video capture's output and starts a mutable options bundle holding
 * the given output under it; ConfigWrapper reads it back by that key.
 */
package video;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Config;

// Collects a video capture's options, starting with its output.
public final class VideoOptionsBuilder {
    public static final Config.Option<VideoOptions> OUTPUT = Config.Option.create("camerax.video.VideoCapture.videoOutput", VideoOptions.class, null);

    public final MutableOptionsBundle options = MutableOptionsBundle.create();

    public VideoOptionsBuilder(VideoOptions output) {
        options.insertOption(OUTPUT, output);
    }
}
