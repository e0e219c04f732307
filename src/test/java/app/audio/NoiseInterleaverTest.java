/*
 * Tests SampleFiller.DEFAULT_FILLER.interleave, which copies every input sample into the output
 * buffer among filler values and rejects inputs whose sizes do not fit.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ShortBuffer;
import org.junit.Test;

public class NoiseInterleaverTest {
    @Test
    public void spreadsInputAmongNoise() {
        ShortBuffer in = ShortBuffer.wrap(new short[] {1000, 2000});
        ShortBuffer out = ShortBuffer.allocate(6);
        SampleFiller.DEFAULT_FILLER.interleave(in, out, 1);
        assertEquals(0, in.remaining());
        assertEquals(2, out.remaining()); // input used up before the padding
        short[] written = out.array();
        int kept = 0;
        // The array also holds the two unwritten zeros, which pass the filler range check like
        // real filler.
        for (short s : written) {
            if (s == 1000 || s == 2000) kept++;
            else assertEquals(true, s >= 0 && s < 300);
        }
        assertEquals(2, kept);
    }

    @Test
    public void rejectsBadInput() {
        // Both calls use buffer sizes or a step that interleave refuses, so each throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> SampleFiller.DEFAULT_FILLER.interleave(ShortBuffer.allocate(3), ShortBuffer.allocate(9), 3));
        assertThrows(IllegalArgumentException.class, () -> SampleFiller.DEFAULT_FILLER.interleave(ShortBuffer.allocate(4), ShortBuffer.allocate(4), 1));
    }
}
