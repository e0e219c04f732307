package transform;

import java.nio.ShortBuffer;

/** Maps a value; resamples PCM to a higher rate. */
public interface Transformer {
    Object apply(Object key);

    void resample(ShortBuffer input, int inRate, ShortBuffer output, int outRate, int channelCount);
}
