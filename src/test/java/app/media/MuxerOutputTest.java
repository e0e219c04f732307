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
        assertSame(builder, call.file);
        assertArrayEquals(features, (Feature[]) call.pending);
        assertTrue(call.started); // auto-resolve kept with features
        assertEquals(27301, call.trackIndex);
        builder.file = null;
        assertFalse(builder.copy().started);
    }

    @Test
    public void theSampleWriterChecksItsState() {
        MuxerOutput writer = new MuxerOutput();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        assertThrows(IllegalStateException.class, () -> writer.writeSample(0, ByteBuffer.allocate(1), info));
        assertThrows(IllegalStateException.class, () -> writer.addTrack(new MediaFormat())); // its one track exists
        writer.start();
        assertThrows(IllegalStateException.class, writer::start);
        assertThrows(IllegalStateException.class, () -> writer.writeSample(1, ByteBuffer.allocate(1), info));
        writer.release();
        assertThrows(IllegalStateException.class, writer::stop);
    }
}
