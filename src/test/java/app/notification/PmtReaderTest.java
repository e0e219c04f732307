package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ts.Base;
import ts.TsState;

/** The MPEG-TS program map table reader: one payload reader per elementary stream, then the tracks end. */
@RunWith(RobolectricTestRunner.class)
public class PmtReaderTest {
    private static final byte[] PMT = {2, (byte) 0xB0, 0, 0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 0, (byte) 0xF0, 0,
            0x0F, (byte) 0xE1, 0x01, (byte) 0xF0, 6, 10, 4, 'e', 'n', 'g', 0, // AAC with its language
            0x06, (byte) 0xE1, 0x02, (byte) 0xF0, 2, 106, 0}; // private data marked AC-3

    @Test
    public void aProgramMapGivesEachStreamItsReader() {
        List<Base> created = new ArrayList<>();
        List<String> initialised = new ArrayList<>();
        int[] ended = {0};
        TsState state = new TsState(1, new TimestampAdjuster(0), (type, info) -> {
            created.add(info);
            return new TsPayloadReader() {
                public void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator ids) {
                    ids.generateNewId();
                    initialised.add(ids.getFormatId());
                }
                public void seek() {}
                public void consume(ParsableByteArray data, int flags) {}
            };
        });
        state.output = new ExtractorOutput() {
            public TrackOutput track(int id, int type) { return null; }
            public void endTracks() { ended[0]++; }
            public void seekMap(SeekMap seekMap) {}
        };
        state.remainingPmts = 1;
        NotificationBuilder reader = new NotificationBuilder(state, 0x1000);
        state.payloadReaders.put(0x1000, null);

        reader.readSection(new ParsableByteArray(new byte[] {0, (byte) 0xB0})); // not a PMT: ignored
        assertEquals(0, state.payloadReaders.indexOfKey(0x1000));
        reader.readSection(new ParsableByteArray(PMT));

        assertEquals(0x100, state.pcrPid);
        assertEquals(2, created.size());
        assertEquals("eng", created.get(0).language);
        assertEquals(129, created.get(1).streamType);
        assertEquals("[1/257, 1/258]", initialised.toString()); // program 1, stream PIDs
        assertTrue(state.payloadReaders.get(0x101) != null && state.payloadReaders.get(0x102) != null);
        assertTrue(state.trackIds.get(0x101) && state.trackPids.get(0x102));
        assertTrue(state.payloadReaders.indexOfKey(0x1000) < 0); // the PMT's own reader is done
        assertEquals(0, state.remainingPmts);
        assertTrue(state.tracksEnded);
        assertEquals(1, ended[0]);
    }
}
