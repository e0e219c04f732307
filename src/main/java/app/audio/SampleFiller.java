/*
 * Declares the contract for filling an output sample buffer from an input one, with a shared
 * NoiseInterleaver as the default.
 */
package app.audio;

import java.nio.ShortBuffer;

public interface SampleFiller {
    NoiseInterleaver DEFAULT_FILLER = new NoiseInterleaver();

    void interleave(ShortBuffer input, ShortBuffer output, int channels);
}
