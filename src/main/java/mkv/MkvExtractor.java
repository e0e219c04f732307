/*
 * Holds the mutable state of one Matroska extraction, which element handlers read and update as
 * they parse. It also provides helpers for the scratch buffer, timecode scaling, sample output,
 * and checks that an element sits inside a TrackEntry or a Cues. The nested VarintReader decodes
 * EBML variable-length integers.
 */
package mkv;

import android.util.SparseArray;
import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/** The state of a Matroska extraction that the element handlers (TaggedHolder) read and set. */
public class MkvExtractor {
    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    public final ParsableByteArray seekIdBuffer = new ParsableByteArray(4);
    /**
     * scratch starts with 4 bytes and grows on demand in readScratch.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();
    public MkvTrack currentTrack;
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCuePoint;
    /**
     * TIME_UNSET and INDEX_UNSET mark values not yet read. scaleTimecodeToUs refuses to work while
     * timecodeScale is unset.
     */
    public long timecodeScale = C.TIME_UNSET;
    public long segmentContentPosition = C.INDEX_UNSET;
    public long seekEntryPosition = C.INDEX_UNSET;
    public int seekEntryId;
    public long clusterTimecodeUs = C.TIME_UNSET;
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs = C.TIME_UNSET;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long discardPadding;

    /** Makes the scratch buffer hold at least {@code requiredLength} bytes, reading the missing ones. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        // Bytes already below the limit are kept, and only the missing tail is read. Example:
        // limit 4 and requiredLength 7 read 3 bytes into offsets 4 to 6.
        if (scratch.limit() >= requiredLength) {
            return;
        }
        if (scratch.capacity() < requiredLength) {
            // Growing to at least double the capacity avoids a resize on every small increase:
            // capacity 4 with required 7 becomes 8.
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        // Multiplies by timecodeScale and divides by 1000. Example: timecode 500 with scale
        // 1,000,000 gives 500,000,000 / 1000 = 500,000 microseconds.
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /** Writes one sample (stripped header bytes first) to the track's output; returns its size. */
    public int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup) throws IOException {
        int written = 0;
        // Stripped header bytes go out first, and the returned size counts them: 3 stripped bytes
        // plus size 100 return 103.
        if (track.strippedBytes != null) {
            track.output.sampleData(new ParsableByteArray(track.strippedBytes), track.strippedBytes.length);
            written = track.strippedBytes.length;
        }
        // sampleData may consume fewer bytes than requested, so the loop repeats until all size
        // bytes have been read from input.
        for (int remaining = size; remaining > 0; ) {
            remaining -= track.output.sampleData(input, remaining, false);
        }
        return written + size;
    }

    public void commitSample(MkvTrack track, long timeUs, int flags, int size, int offset) {
        // Passes time, flags, size, offset and the track's crypto data to the output, which closes
        // the sample begun by writeSampleData.
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** Reads EBML variable-length integers. */
    public static final class VarintReader {
        /**
         * Eight bytes hold the longest EBML varint.
         */
        private final byte[] bytes = new byte[8];
        public int lastLength;

        public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
            // Returns END_OF_INPUT only when allowEndOfInput is set and no byte remains.
            if (!input.readFully(bytes, 0, 1, allowEndOfInput)) {
                return C.RESULT_END_OF_INPUT;
            }
            int first = bytes[0] & 0xFF;
            // The byte's leading-zero count in a 32-bit int, minus 23, is the position of its
            // highest set bit, which is the varint's length. For example, 0x80 gives 1, 0x40 gives
            // 2 and 0x01 gives 8.
            int length = Integer.numberOfLeadingZeros(first) - 23;
            // A zero first byte has no length marker (its count would give 9), and any length
            // above the caller's maximum also returns a sentinel instead of throwing.
            if (first == 0 || length > maximumAllowedLength) {
                return C.RESULT_MAX_LENGTH_EXCEEDED;
            }
            // For length 1 this reads nothing.
            input.readFully(bytes, 1, length - 1);
            // removeLengthMask clears the marker bit: 0x41 with length 2 keeps 0x01, and a next
            // byte of 0x23 makes the value 0x0123.
            long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
            for (int i = 1; i < length; i++) {
                value = (value << 8) | (bytes[i] & 0xFF);
            }
            // Callers read lastLength to learn how many bytes the value took.
            lastLength = length;
            return value;
        }
    }
}
