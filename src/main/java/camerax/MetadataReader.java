/*
 * Wraps an Android ImageReader as an e1_2 reader that hands out its images as ImageFrame objects
 * and keeps the capture results that arrive through captureCallback. The reader is created in the
 * constructor. getSurface gives the surface that capture output is written to. A passes
 * image-available events on through the given executor, and acquireLatestImage wraps the newest
 * image.
 */
package camerax;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.camera.core.impl.d1_2;
import androidx.camera.core.impl.e1_2;
import androidx.camera.core.impl.q_2;

import imaging.CaptureResult3;
import imaging.ImageFrame;
import imaging.PlaneProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** An image reader that also keeps the capture results of its images. */
public final class MetadataReader implements e1_2, AutoCloseable {
    public final ImageReader reader;
    public final List<Object> captureResults = new ArrayList<>();
    public final q_2 captureCallback = new q_2() {
        @Override
        public void a(int captureConfigId, Object result) {
            // Results can arrive on another thread, so each add locks the list itself.
            synchronized (captureResults) {
                captureResults.add(result);
            }
        }
    };

    public MetadataReader(int width, int height, int format, int maxImages) {
        reader = ImageReader.newInstance(width, height, format, maxImages);
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void A(d1_2 listener, Executor executor) {
        // With a null handler, ImageReader calls back on the calling thread's looper; the listener
        // then runs on the executor and gets this wrapper as its reader.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.d(this)), null);
    }

    @Override
    public ImageFrame acquireLatestImage() {
        Image image = reader.acquireLatestImage();
        // Null means the reader has no new image.
        if (image == null) return null;
        return new ImageFrame() {
            @Override
            public PlaneProxy[] getPlanes() {
                Image.Plane[] planes = image.getPlanes();
                PlaneProxy[] proxies = new PlaneProxy[planes.length];
                for (int i = 0; i < planes.length; i++) proxies[i] = planes[i]::getBuffer;
                return proxies;
            }

            @Override
            public CaptureResult3 getInfo() {
                // Each call builds a new, empty CaptureResult3 instead of reading captureResults.
                return new CaptureResult3() {};
            }

            @Override
            public void close() {
                image.close();
            }
        };
    }

    @Override
    public void close() {
        reader.close();
    }
}
