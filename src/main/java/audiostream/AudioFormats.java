package audiostream;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The common audio sample rates, in Hz.
public final class AudioFormats {
    public static final List<Integer> DEFAULTS = Collections.unmodifiableList(Arrays.asList(8000, 11025, 16000, 22050, 44100, 48000));

    private AudioFormats() {}
}
