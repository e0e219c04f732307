/*
 * Immutable value holding the requested audio source, source format, channel count and sample rate
 * range.
 */
package audioconfig;

import android.util.Range;

// The requested audio settings; -1 and DEFAULT_SAMPLE_RATE_RANGE mean "choose automatically".
public final class AudioSpec {
    public static final int AUTO = -1;
    /**
     * Spans every non-negative rate, so as a default it rules nothing out.
     */
    public static final Range<Integer> DEFAULT_SAMPLE_RATE_RANGE = new Range<>(0, Integer.MAX_VALUE);

    public final int source;
    public final int sourceFormat;
    public final int channelCount;
    public final Range<Integer> sampleRateRange;

    public AudioSpec(int source, int sourceFormat, int channelCount, Range<Integer> sampleRateRange) {
        this.source = source;
        this.sourceFormat = sourceFormat;
        this.channelCount = channelCount;
        this.sampleRateRange = sampleRateRange;
    }
}
