package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.d0_2;

import java.util.concurrent.CopyOnWriteArrayList;

/** A spherical video view's output: the listeners told of its surface, the surface and its texture. */
public final class SphericalSurface {
    public final CopyOnWriteArrayList<d0_2> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    public Surface surface;
    public SurfaceTexture surfaceTexture;
}
