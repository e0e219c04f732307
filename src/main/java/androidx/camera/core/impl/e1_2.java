package androidx.camera.core.impl;

import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader: its surface, its image listener and its latest image. */
public interface e1_2 {
    Surface getSurface();

    void A(d1_2 listener, Executor executor);

    imaging.ImageFrame acquireLatestImage();
}
