/*
 * Releases an audio source on the thread it runs on. It clears i and drops the buffer provider,
 * marks the source RELEASED, and only then completes the completer, so waiters see the final
 * state.
 */
package androidx.camera.video.internal.audio;

/** Releases an audio source on its executor, then completes the release. */
public final class c_2 implements Runnable {
    public final d_2 source;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    public c_2(d_2 source, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        source.i = false;
        source.setBufferProvider(null);
        source.state = d_2.State.RELEASED;
        completer.set(null);
    }
}
