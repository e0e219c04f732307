/*
 * Fills read buffers with zeros in whole frames and timestamps each read by the frames already
 * produced. The clock starts at the first read, and stop resets it along with the frame count.
 */
package silence;

import audiostream.AudioReader;
import audiostream.ReadResult;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

// Silence in place of the microphone: whole frames of zeros, timed from the first read.
public final class SilentStream implements AudioReader {
    public final AtomicBoolean active = new AtomicBoolean(true);
    private final int bytesPerFrame;
    private final int sampleRate;
    private long startNs = -1;
    private long framesRead;

    public SilentStream(int bytesPerFrame, int sampleRate) {
        this.bytesPerFrame = bytesPerFrame;
        this.sampleRate = sampleRate;
    }

    public void stop() {
        startNs = -1;
        framesRead = 0;
    }

    @Override
    public ReadResult read(ByteBuffer buffer) {
        if (startNs < 0) startNs = System.nanoTime();
        int frames = buffer.remaining() / bytesPerFrame;
        int size = frames * bytesPerFrame;
        // Absolute puts leave the buffer's position unchanged. Bytes past the last whole frame
        // stay untouched.
        for (int i = 0; i < size; i++) buffer.put(buffer.position() + i, (byte) 0);
        // At a sampleRate of 48000, after 4800 frames the timestamp is startNs plus 100 ms.
        // Multiplying before dividing keeps sub-frame precision.
        long timestampNs = startNs + framesRead * 1_000_000_000L / sampleRate;
        framesRead += frames;
        return new ReadResult(size, timestampNs);
    }
}
