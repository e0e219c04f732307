/*
 * Copies audio samples from an input buffer into a larger output buffer, spreading them evenly
 * among low-level random noise samples that fill the extra room. The single method first checks
 * that the output has strictly more remaining space than the input and that there are one or two
 * channels. It then alternates between copying an input frame and writing a noise frame, choosing
 * by how much of each share is still left. Noise comes from one Random shared by every instance.
 */
package app.audio;

import apkmanager.stringen.v1.Hed77d8aa;

import java.nio.ShortBuffer;
import java.util.Random;

import unnamed.Helpers;

public final class NoiseInterleaver implements SampleFiller {
    /**
     * Shared by all instances; every call to interleave draws its noise values from it.
     */
    public static final Random RANDOM = new Random();

    @Override
    public final void interleave(ShortBuffer alphaBuffer, ShortBuffer betaBuffer, int channels) {
        int remainingAlphaSamples;
        int betaMinusPadding;
        // Output must have strictly more remaining room than input, since the difference is what
        // gets filled with noise; equal sizes throw.
        if (alphaBuffer.remaining() >= betaBuffer.remaining()) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        } else if (channels == 1 || channels == 2) {
            remainingAlphaSamples = alphaBuffer.remaining() / channels;
            // Noise frames are the spare output room divided by channels, rounded down; for
            // example 6 input and 11 output shorts in stereo give 3 input frames and 2 noise
            // frames.
            betaMinusPadding = (int) Math.floor(((double) (betaBuffer.remaining() - alphaBuffer.remaining())) / channels);
            float alphaTotal = remainingAlphaSamples;
            // Both fractions start at 1.0 and fall towards 0 as frames are written; a zero count
            // makes its fraction undefined, but then the loop exits at once.
            float remainingAlphaSamplesRatio = alphaTotal / alphaTotal;
            float betaTotal = betaMinusPadding;
            float betaMinusPaddingRatio = betaTotal / betaTotal;
            // spread the input samples evenly between random noise samples
            while (true) {
                if (remainingAlphaSamples > 0 && betaMinusPadding > 0) {
                    // Whichever share has more left relative to its total goes next, with ties
                    // going to input; with 2 input and 2 noise frames the order is input, noise,
                    // input, and then the input count is zero.
                    if (remainingAlphaSamplesRatio >= betaMinusPaddingRatio) {
                        betaBuffer.put(alphaBuffer.get());
                        if (channels == 2) {
                            // In stereo a frame is two consecutive shorts, so left and right stay
                            // paired.
                            betaBuffer.put(alphaBuffer.get());
                        }
                        remainingAlphaSamples--;
                        remainingAlphaSamplesRatio = remainingAlphaSamples / alphaTotal;
                    } else {
                        Random random = RANDOM;
                        // Noise values lie in 0 to 299 and are drawn separately for each channel.
                        betaBuffer.put((short) random.nextInt(300));
                        if (channels == 2) {
                            betaBuffer.put((short) random.nextInt(300));
                        }
                        betaMinusPadding--;
                        betaMinusPaddingRatio = betaMinusPadding / betaTotal;
                    }
                } else {
                    // Stops as soon as either count reaches zero, leaving both buffers positioned
                    // after the last frame written.
                    return;
                }
            }
        } else {
            throw new IllegalArgumentException(Helpers.concat(String.valueOf(channels), Hed77d8aa._se_v1("").intern()));
        }
    }
}
