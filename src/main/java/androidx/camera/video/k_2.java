package androidx.camera.video;

import android.view.Surface;

import androidx.concurrent.futures.b_2;

// Video encoder session: holds the encoder (d) and its active input surface until the session ends.
public final class k_2 {
    public Object d;
    public Surface activeSurface;
    // Told of each input surface the encoder lets go.
    public SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onSurfaceReleased(Surface surface);
    }
    public final b_2<Object> k = new b_2<>();
    public final b_2<Object> m = new b_2<>();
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
        m.b(d);
        d = null;
    }

    /** Setup failed: the session ends. */
    public void onSetupFailed() {
        terminateNow();
    }
}
