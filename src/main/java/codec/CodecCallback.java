/*
 * Acts as the asynchronous MediaCodec callback for an encoder thread: free input indices go to its
 * freeInputBuffers, encoded output goes to its sink, and codec errors go to its onError.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.dispatch.EncoderThread;

import java.nio.ByteBuffer;

/** Drives an encoder thread's codec: notes free input buffers and writes encoded output to the sink. */
public final class CodecCallback extends MediaCodec.Callback {
    private final EncoderThread encoder;

    public CodecCallback(EncoderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        encoder.freeInputBuffers.add(index);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        ByteBuffer buffer = codec.getOutputBuffer(index);
        // Output is written only when the sink exists and trackIndex is non-negative, which
        // onOutputFormatChanged sets; missing or empty buffers are skipped.
        if (buffer != null && info.size > 0 && encoder.sink != null && encoder.trackIndex >= 0) {
            encoder.sink.writeSample(encoder.trackIndex, buffer, info);
        }
        // Every output buffer goes back to the codec whether or not it was written; false means it
        // is not rendered to a surface.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        if (encoder.sink != null) {
            encoder.trackIndex = encoder.sink.addTrack(format);
            encoder.sink.start();
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        encoder.onError(e);
    }
}
