package app.imageproxy;

import android.media.ImageReader;

/** Owns an ImageReader that processed frames are written to. */
public final class ImageReaderHandle implements AutoCloseable {
    public final ImageReader reader;

    public ImageReaderHandle(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public void close() {
        reader.close();
    }
}
