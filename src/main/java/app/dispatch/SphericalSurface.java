package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.d0_2;

import java.util.concurrent.CopyOnWriteArrayList;

/** A spherical video view's output: the listeners told of its surface (a), the surface (A) and its texture (y). */
public final class SphericalSurface {
    public final CopyOnWriteArrayList<d0_2> a = new CopyOnWriteArrayList<>();
    public Surface A;
    public SurfaceTexture y;
}
