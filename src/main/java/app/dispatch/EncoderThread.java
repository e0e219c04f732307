/*
 * A HandlerThread named "EncoderThread" that carries one audio encoder's setup and run state. The
 * setup is the format, the codec name, the output target and the sink factory. The run state is
 * the MediaCodec, the open sink, the free input buffer indices, a track index that stays -1 until
 * set, and the first error.
 */
package app.dispatch;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;

import audioencode.FrameSink;

import java.io.IOException;
import java.util.ArrayDeque;

/** The thread an audio encoder runs on: its codec, the sink its output goes to, and the first error. */
public final class EncoderThread extends HandlerThread {
    public final MediaFormat format;
    public final String codecName;
    public final Settings settings;
    public final SinkFactory sinks;
    public final ArrayDeque<Integer> freeInputBuffers = new ArrayDeque<>();
    public float bytesPerMicrosecond;
    public MediaCodec codec;
    public FrameSink sink;
    public int trackIndex = -1;
    public Exception error;

    public EncoderThread(MediaFormat format, String codecName, Settings settings, SinkFactory sinks) {
        super("EncoderThread");
        this.format = format;
        this.codecName = codecName;
        this.settings = settings;
        this.sinks = sinks;
    }

    /**
     * Only the first error is kept and later ones are dropped; each call asks the looper to quit
     * once the messages already due are handled.
     */
    public void onError(Exception e) {
        if (error == null) error = e;
        quitSafely();
    }

    /** Where the encoded audio is written. */
    public static final class Settings {
        public final String target;

        public Settings(String target) {
            this.target = target;
        }
    }

    /**
     * Opens the FrameSink for a target path; opening may fail with IOException.
     */
    public interface SinkFactory {
        FrameSink open(String path) throws IOException;
    }
}
