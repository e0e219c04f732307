package audiostream;

import androidx.camera.video.internal.audio.AudioStream;

// An audio stream that is started before it is read.
public interface AudioInput extends AudioReader {
    void start() throws AudioStream.AudioStreamException;
}
