package androidx.camera.video;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.atomic.AtomicReference;

// Video encoder session: holds the encoder (d) and its active input surface until the session ends.
public final class k_2 {
    public Object d;
    public Surface activeSurface;
    // Told of each input surface the encoder lets go.
    public SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onSurfaceReleased(Surface surface);
    }
    public final Completer<Object> k = completer();
    public final Completer<Object> m = completer();
    public boolean released;

    /** Ends the session now: a surface still active is let go and the encoder released. */
    public void terminateNow() {
        if (released) return;
        released = true;
        if (activeSurface != null) {
            activeSurface.release();
            if (surfaceListener != null) surfaceListener.onSurfaceReleased(activeSurface);
            activeSurface = null;
        }
        m.set(d);
        d = null;
    }

    /** Setup failed: the session ends. */
    public void onSetupFailed() {
        terminateNow();
    }

    /** A completer from the served adapter (its constructor is not public); nothing here waits on its future. */
    private static Completer<Object> completer() {
        AtomicReference<Completer<Object>> completer = new AtomicReference<>();
        CallbackToFutureAdapter.getFuture(c -> {
            completer.set(c);
            return "";
        });
        return completer.get();
    }
}
