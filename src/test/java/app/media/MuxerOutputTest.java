/*
 * Tests MuxerOutput in two roles: as a builder whose copy() produces a call object that keeps a
 * reference to the builder, and as a one-track sample writer whose addTrack, start, writeSample
 * and stop throw IllegalStateException when called out of turn. It also checks wrapPacket, which
 * copies the bytes selected by a BufferInfo's offset and size.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.bridge.CallbackHandler;
import com.google.android.gms.common.Feature;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuxerOutputTest {
    @Test
    public void theCallBuilderCopiesIntoACallThatHoldsItsBuilder() {
        MuxerOutput builder = MuxerOutput.create();
        assertThrows(IllegalArgumentException.class, builder::copy); // no call set
        Feature[] features = {new Feature("module", 1)};
        builder.file = features;
        builder.trackIndex = 27301;
        builder.pending = new CallbackHandler(0);
        MuxerOutput call = builder.copy();
        // In the copy the fields trade roles: its file field holds the builder itself, and its
        // pending field holds the builder's Feature array.
        assertSame(builder, call.file);
        assertArrayEquals(features, (Feature[]) call.pending);
        // started is true in a copy made while the builder has features, and false once file is
        // cleared, as the last copy shows.
        assertTrue(call.started); // auto-resolve kept with features
        assertEquals(27301, call.trackIndex);
        call.release(); // the copy holds its builder, not a file
        assertFalse(call.started);
        builder.file = null;
        assertFalse(builder.copy().started);
    }

    @Test
    public void theSampleWriterChecksItsState() {
        MuxerOutput writer = new MuxerOutput();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        assertThrows(IllegalStateException.class, () -> writer.writeSample(0, ByteBuffer.allocate(1), info));
        assertEquals(0, writer.addTrack(new MediaFormat()));
        assertThrows(IllegalStateException.class, () -> writer.addTrack(new MediaFormat())); // its one track exists
        writer.start();
        assertThrows(IllegalStateException.class, writer::start);
        // Index 1 is refused because only track 0 was added.
        assertThrows(IllegalStateException.class, () -> writer.writeSample(1, ByteBuffer.allocate(1), info));
        writer.release();
        // After release, stop throws, so a released writer can no longer be stopped.
        assertThrows(IllegalStateException.class, writer::stop);
        info.set(2, 3, 0, 0);
        // info.set(2, 3, ...) means offset 2 and size 3, so bytes 2 to 4 of {1..6}, namely 3, 4,
        // 5, come back.
        assertArrayEquals(new byte[] {3, 4, 5}, writer.wrapPacket(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5, 6}), info));
    }
}
