package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

import audio.AudioCallback;
import audiostream.AudioInput;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import encoding.BufferProvider;
import silence.SilentStream;

/** An audio source: its state, callback executor and callback, buffer provider and latest audio amplitude. */
public final class d_2 {
    public enum State { CONFIGURED, STARTED, RELEASED }

    public State state = State.CONFIGURED;
    public Executor callbackExecutor;
    public AudioCallback callback;
    public Object bufferProvider;
    public Object audioAmplitude;
    // Read loop: executor a, microphone d, silence e, retry interval f, sending i, buffer callback m,
    // silent start o since p, muted r with zeros s, last amplitude time u, sample format v.
    public Executor a;
    public AudioInput d;
    public SilentStream e;
    public long f;
    public boolean i;
    public FutureCallback m;
    public boolean o;
    public long p;
    public boolean r;
    public byte[] s;
    public long u;
    public int v;

    /** Asks the buffer provider for the next buffer, answered to m. */
    public void requestNextBuffer() {
        if (bufferProvider instanceof BufferProvider && m != null) {
            Futures.addCallback(((BufferProvider) bufferProvider).acquireBuffer(), m, a != null ? a : MoreExecutors.directExecutor());
        }
    }

    /** Takes a new buffer provider. */
    public void setBufferProvider(Object bufferProvider) {
        this.bufferProvider = bufferProvider;
    }
}
