package androidx.camera.video;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.atomic.AtomicReference;

// Video encoder session: holds the encoder (d) and its active input surface (e) until the session ends.
public final class k_2 {
    public Object d;
    public Surface e;
    // Told of each input surface the encoder lets go.
    public SurfaceListener h;

    public interface SurfaceListener {
        void a(Surface surface);
    }
    public final Completer<Object> k = completer();
    public final Completer<Object> m = completer();
    public boolean released;

    /** Ends the session now: a surface still active is let go and the encoder released. */
    public void a() {
        if (released) return;
        released = true;
        if (e != null) {
            e.release();
            if (h != null) h.a(e);
            e = null;
        }
        m.set(d);
        d = null;
    }

    /** Setup failed: the session ends. */
    public void b() {
        a();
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
