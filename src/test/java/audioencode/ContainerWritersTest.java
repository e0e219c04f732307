/*
 * Checks the two container writers. AdtsFrameEncoder puts a 7-byte ADTS header in front of each
 * AAC packet. RandomAccessTrackWriter writes a FLAC stream to a file, and once stopped the file
 * holds the patched STREAMINFO total-sample count. The tests run under Robolectric with the FileOs
 * shadow installed through @Config, so the writer's Os calls reach the real temporary files.
 * Writer tests follow the order addTrack, start, writeSample, stop, and the state tests check that
 * calls out of that order throw.
 */
package audioencode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.system.Os;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContainerWritersTest.FileOs.class)
public class ContainerWritersTest {
    /** Robolectric's Os does no file I/O: do it on the real descriptor. */
    @Implements(Os.class)
    public static class FileOs {
        /**
         * Moves the offset of the open file description through a channel opened on the same
         * descriptor. whence is ignored, so every seek acts as absolute from the start, and the
         * requested offset is returned as the new position.
         */
        @Implementation
        protected static long lseek(FileDescriptor fd, long offset, int whence) throws IOException {
            new FileInputStream(fd).getChannel().position(offset);
            return offset;
        }

        /**
         * Truncates through a channel opened on the same descriptor, so the real file shrinks to
         * length.
         */
        @Implementation
        protected static void ftruncate(FileDescriptor fd, long length) throws IOException {
            new FileOutputStream(fd).getChannel().truncate(length);
        }

        @Implementation
        protected static int write(FileDescriptor fd, ByteBuffer buffer) throws IOException {
            return new FileOutputStream(fd).getChannel().write(buffer);
        }

        /**
         * Returns count because FileOutputStream.write either writes all count bytes or throws.
         */
        @Implementation
        protected static int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws IOException {
            new FileOutputStream(fd).write(bytes, offset, count);
            return count;
        }

        /**
         * FileInputStream.read returns -1 at end of file; clamping it to 0 gives the end-of-file
         * result that Os.read callers expect.
         */
        @Implementation
        protected static int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws IOException {
            return Math.max(0, new FileInputStream(fd).read(bytes, offset, count));
        }
    }

    @Test
    public void adtsHeaderWrapsPacket() {
        AdtsFrameEncoder adts = new AdtsFrameEncoder(44100, 2, 2); // 44.1 kHz, AAC LC, stereo
        byte[] packet = adts.wrapPacket(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}), new MediaCodec.BufferInfo());
        // The expected 7-byte header for a 10-byte payload. 0xFFF1 is the sync word with the
        // protection-absent bit set, so there is no CRC. 0x50 holds profile bits 01 and sampling
        // index 4 (44100 Hz). Channel configuration 2 spans the last bit of 0x50 and the top two
        // bits of 0x80. The 13-bit frame length 17 = 7 + 10 spans 0x80, 0x02 and 0x3F. The
        // remaining bits give buffer fullness 0x7FF and one raw block.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x3F, (byte) 0xFC, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, packet);
        assertEquals(true, adts.isFrameHeaderRequired());
    }

    @Test
    public void adtsFramesChainIntoAStream() {
        AdtsFrameEncoder adts = new AdtsFrameEncoder(8000, 2, 1); // 8 kHz, AAC LC, mono
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        // A 3000-byte payload makes a frame length of 3007, which sets bit 11 and so reaches the
        // two length bits kept in byte 3. The 5-byte second frame checks that parsing resumes
        // right after the first frame.
        stream.writeBytes(adts.wrapPacket(ByteBuffer.allocate(3000), new MediaCodec.BufferInfo()));
        stream.writeBytes(adts.wrapPacket(ByteBuffer.allocate(5), new MediaCodec.BufferInfo()));
        byte[] s = stream.toByteArray();
        java.util.List<String> frames = new java.util.ArrayList<>();
        for (int at = 0; at < s.length; ) { // per frame: sync word, no CRC, rate index, channels, profile, payload size
            int b1 = s[at + 1] & 0xFF, b2 = s[at + 2] & 0xFF, b3 = s[at + 3] & 0xFF;
            // Rebuilds the 13-bit frame length from the low 2 bits of byte 3, all of byte 4 and
            // the top 3 bits of byte 5. Advancing at by this length lands on the next frame's
            // header.
            int length = ((b3 & 3) << 11) | ((s[at + 4] & 0xFF) << 3) | ((s[at + 5] & 0xFF) >> 5);
            frames.add(Integer.toHexString(((s[at] & 0xFF) << 4) | (b1 >> 4)) + " " + (b1 & 1) + " " + ((b2 >> 2) & 0xF) + " "
                    + (((b2 & 1) << 2) | (b3 >> 6)) + " " + ((b2 >> 6) + 1) + " " + (length - 7));
            at += length;
        }
        // Both frames read as sync fff, no CRC, index 11 for 8000 Hz, one channel, profile field
        // 2, and their own payload sizes.
        assertEquals(java.util.List.of("fff 1 11 1 2 3000", "fff 1 11 1 2 5"), frames);
    }

    @Test
    public void adtsStateChecks() {
        AdtsFrameEncoder adts = new AdtsFrameEncoder(8000, 1, 2);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Writing before start is refused.
        assertThrows(IllegalStateException.class, () -> adts.writeSample(0, ByteBuffer.allocate(1), info));
        // The first track gets index 0 and a second addTrack is refused, so the encoder holds a
        // single track.
        assertEquals(0, adts.addTrack(new MediaFormat()));
        assertThrows(IllegalStateException.class, () -> adts.addTrack(new MediaFormat()));
        adts.start();
        assertThrows(IllegalStateException.class, adts::start);
        // Once started, track index 1 is refused because only track 0 exists.
        assertThrows(IllegalStateException.class, () -> adts.writeSample(1, ByteBuffer.allocate(1), info));
        // After release, both stop and writeSample throw.
        adts.release();
        assertThrows(IllegalStateException.class, adts::stop);
        assertThrows(IllegalStateException.class, () -> adts.writeSample(0, ByteBuffer.allocate(1), info)); // after stop
    }

    /**
     * Builds a 46-byte FLAC stream. It starts with the fLaC marker and a metadata block header,
     * whose 0x80 is the last-block flag with type 0 (STREAMINFO), followed by length 34.
     * STREAMINFO begins at byte 8, and its 20-bit sample rate sits in bytes 18 to 20. Every other
     * byte stays zero, so the 36-bit total-sample field (low nibble of byte 21 plus bytes 22 to
     * 25) starts at 0.
     */
    private static byte[] flacHead(int sampleRate) {
        byte[] head = new byte[46];
        System.arraycopy(new byte[] {'f', 'L', 'a', 'C', (byte) 0x80, 0, 0, 34}, 0, head, 0, 8);
        // For 44100 = 0x0AC44: byte 18 = 0x0A, byte 19 = 0xC4, and the high nibble of byte 20 =
        // 0x4, giving 0x42 after the OR.
        head[18] = (byte) (sampleRate >> 12);
        head[19] = (byte) (sampleRate >> 4);
        head[20] = (byte) ((sampleRate << 4) | 0x02); // channels bits stay
        return head;
    }

    /**
     * Runs the full addTrack, start, writeSample, stop sequence with the whole array as one
     * end-of-stream sample and returns the file. endUs travels as the sample's presentation time,
     * and the tests below expect the total-sample count to follow from it.
     */
    private static File write(byte[] data, long endUs) throws Exception {
        File file = File.createTempFile("rec", ".flac");
        RandomAccessTrackWriter writer = new RandomAccessTrackWriter(file.getPath());
        writer.addTrack(new MediaFormat());
        writer.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, endUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        writer.writeSample(0, ByteBuffer.wrap(data), info);
        writer.stop();
        return file;
    }

    @Test
    public void flacStopPatchesTotalSamples() throws Exception {
        // 44100 Hz over the 2,000,000 µs end time gives 88200 samples. The file staying at 46
        // bytes shows the total is rewritten in place, not appended.
        byte[] out = Files.readAllBytes(write(flacHead(44100), 2_000_000L).toPath());
        assertEquals(46, out.length);
        // Reads the 36-bit total from the low nibble of byte 21 and bytes 22 to 25.
        long total = ((out[21] & 0x0FL) << 32) | ((out[22] & 0xFFL) << 24) | ((out[23] & 0xFFL) << 16) | ((out[24] & 0xFFL) << 8) | (out[25] & 0xFFL);
        assertEquals(88200L, total);
        assertEquals(0x02, out[20] & 0x0F);
    }

    @Test
    public void flacStopRejectsBadStream() throws Exception {
        byte[] bad = flacHead(44100);
        // A corrupted marker makes the write sequence fail with IOException.
        bad[0] = 'X';
        assertThrows(IOException.class, () -> write(bad, 1_000_000L));
        // Ten bytes end before the STREAMINFO sample-rate bytes, and this short stream also fails
        // with IOException.
        byte[] shortFile = new byte[10];
        System.arraycopy(flacHead(8000), 0, shortFile, 0, 10);
        assertThrows(IOException.class, () -> write(shortFile, 1_000_000L));
        RandomAccessTrackWriter writer = new RandomAccessTrackWriter(File.createTempFile("rec", ".flac").getPath());
        // stop before addTrack and start throws.
        assertThrows(Exception.class, writer::stop);
        // A started writer with no samples written stops without error.
        writer.addTrack(new MediaFormat());
        writer.start();
        writer.stop();
        assertThrows(Exception.class, () -> writer.writeSample(0, ByteBuffer.allocate(4), new MediaCodec.BufferInfo())); // after stop
    }
}
