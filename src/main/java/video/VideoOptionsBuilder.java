package video;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.g_2;

// Collects a video capture's options, starting with its output.
public final class VideoOptionsBuilder {
    public static final g_2 OUTPUT = new g_2("camerax.video.VideoCapture.videoOutput", VideoOptions.class, null);

    public final MutableOptionsBundle options = MutableOptionsBundle.create();

    public VideoOptionsBuilder(VideoOptions output) {
        options.insertOption(OUTPUT, output);
    }
}
