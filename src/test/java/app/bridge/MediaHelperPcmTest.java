/*
 * Tests the 16-bit PCM routines of MediaHelper on hand-built ShortBuffers: copying mono to stereo,
 * copying one buffer into another of a different length, and whole-number upsampling. Each check
 * compares only what was written, up to the output buffer's position, so unused slots after it are
 * never compared.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ShortBuffer;
import java.util.Arrays;
import org.junit.Test;

public class MediaHelperPcmTest {
    private final MediaHelper helper = new MediaHelper(0);

    /**
     * Copies only the first position() elements of the backing array, so the buffer must be
     * array-backed, as allocate and wrap give.
     */
    private static short[] written(ShortBuffer buffer) {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Test
    public void monoBecomesStereo() {
        ShortBuffer out = ShortBuffer.allocate(6);
        // Each input sample is written twice in a row, so three mono samples fill all six output
        // slots.
        helper.process(ShortBuffer.wrap(new short[] {1, 2, 3}), out);
        assertArrayEquals(new short[] {1, 1, 2, 2, 3, 3}, written(out));
    }

    @Test
    public void interleaveKeepsWhatFitsAndDropsTheRest() {
        ShortBuffer in = ShortBuffer.wrap(new short[] {1, 2, 3, 4, 5});
        ShortBuffer out = ShortBuffer.allocate(3);
        // The output has three slots and the input has five: the first three samples are written,
        // and the remaining() check shows the last two are consumed, not left in the input.
        helper.interleave(in, out, 0);
        assertArrayEquals(new short[] {1, 2, 3}, written(out));
        assertEquals(0, in.remaining());
        // With a third argument of 0, an input shorter than the output is rejected.
        assertThrows(IllegalArgumentException.class, () -> helper.interleave(ShortBuffer.allocate(1), ShortBuffer.allocate(2), 0));
    }

    @Test
    public void upsamplingRepeatsFramesBetweenTheInput() {
        ShortBuffer out = ShortBuffer.allocate(8);
        // Rate 1 to rate 2 with one channel gives a ratio of 2, so each of the two samples is
        // emitted twice: 10, 10, 20, 20.
        helper.resample(ShortBuffer.wrap(new short[] {10, 20}), 1, out, 2, 1);
        assertArrayEquals(new short[] {10, 10, 20, 20}, written(out));
        ShortBuffer stereo = ShortBuffer.allocate(8);
        // With two channels a frame is a pair of samples, so the pair (1, 2) repeats before (3,
        // 4); single samples are not repeated.
        helper.resample(ShortBuffer.wrap(new short[] {1, 2, 3, 4}), 1, stereo, 2, 2);
        assertArrayEquals(new short[] {1, 2, 1, 2, 3, 4, 3, 4}, written(stereo));
        ShortBuffer same = ShortBuffer.allocate(8);
        // Equal rates give a ratio of 1, so the three samples come through unchanged.
        helper.resample(ShortBuffer.wrap(new short[] {1, 2, 3}), 44100, same, 44100, 1);
        assertArrayEquals(new short[] {1, 2, 3}, written(same));
    }

    @Test
    public void upsamplingRejectsDownsamplingAndOtherChannelCounts() {
        // An output rate below the input rate is refused, and so is a channel count of 3; the
        // counts 1 and 2 pass in the test above.
        assertThrows(IllegalArgumentException.class, () -> helper.resample(ShortBuffer.allocate(4), 2, ShortBuffer.allocate(4), 1, 1));
        assertThrows(IllegalArgumentException.class, () -> helper.resample(ShortBuffer.allocate(6), 1, ShortBuffer.allocate(12), 2, 3));
    }
}
