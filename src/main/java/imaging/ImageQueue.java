package imaging;

import androidx.camera.core.impl.e1_2;

/** Takes images from a reader as they arrive; counts those waiting to be processed. */
public abstract class ImageQueue {
    public final Object lock = new Object();
    public int pendingImages;

    public abstract void processImage(e1_2 imageReader);
}
