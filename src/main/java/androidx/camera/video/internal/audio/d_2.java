package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

import audio.AudioCallback;

/** An audio source: its state g, callback executor j and callback k, buffer provider l and settings t. */
public final class d_2 {
    public enum State { CONFIGURED, STARTED, RELEASED }

    public State g = State.CONFIGURED;
    public Executor j;
    public AudioCallback k;
    public Object l;
    public Object t;

    /** Takes a new buffer provider. */
    public void b(Object bufferProvider) {
        l = bufferProvider;
    }
}
