/*
 * Contract for transforming one ShortBuffer into another and mapping single int samples.
 */
package buffers;

import java.nio.ShortBuffer;

public interface ShortBufferProcessor {
    void process(ShortBuffer input, ShortBuffer output);

    int sample(int value);
}
