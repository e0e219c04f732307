/*
 * Copies queued byte chunks into the codec's claimed input buffer, one buffer per feedInput call.
 * Each call needs inputBufferIndex set to a free buffer and gives it up by resetting the index to
 * -1. When the queue is empty and a stop signal is set, the call queues an end-of-stream buffer
 * instead and releases the signal.
 */
package codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.Semaphore;

/** Feeds queued byte chunks into an encoder's free input buffer; after the stop signal, ends the stream. */
public final class EncoderThread {
    public final MediaCodec codec;
    public final ArrayDeque<ByteChunk> pendingBuffers = new ArrayDeque<>();
    public int inputBufferIndex = -1;
    public boolean stopping;
    public Semaphore stopSignal;

    public EncoderThread(MediaCodec codec) {
        this.codec = codec;
    }

    public void feedInput() {
        ByteChunk chunk = pendingBuffers.poll();
        if (chunk == null) {
            if (stopSignal != null) {
                // Timestamps are System.nanoTime converted to microseconds.
                codec.queueInputBuffer(inputBufferIndex, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                inputBufferIndex = -1;
                stopping = true;
                stopSignal.release();
            }
            return;
        }
        ByteBuffer buffer = codec.getInputBuffer(inputBufferIndex);
        int size = Math.min(buffer.remaining(), chunk.data.length - chunk.offset);
        buffer.put(chunk.data, chunk.offset, size);
        chunk.offset += size;
        // A chunk larger than the buffer is split: with 10 bytes left and 4 free, 4 bytes are
        // written, the offset moves by 4, and the chunk goes back to the front of the queue.
        if (chunk.offset < chunk.data.length) pendingBuffers.addFirst(chunk);
        codec.queueInputBuffer(inputBufferIndex, 0, size, System.nanoTime() / 1000, 0);
        inputBufferIndex = -1;
    }
}
