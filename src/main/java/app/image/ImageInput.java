/*
 * Wraps one image to scan. Each of the three static factories fills one source field and leaves
 * the other two null, and the format value tells readers which field holds the pixels.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

// An image to scan: a bitmap (format -1), NV21/YV12 bytes (17, 842094169) or a media Image (35).
public final class ImageInput {
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;
    public final Bitmap bitmap;
    public final ByteBuffer byteBuffer;
    public final MediaImage imageHolder;

    private ImageInput(int width, int height, int rotation, int format, Bitmap bitmap, ByteBuffer byteBuffer, MediaImage imageHolder) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.imageHolder = imageHolder;
    }

    /**
     * The size comes from the bitmap itself and the format is fixed at -1. For example, a 640x480
     * bitmap gives width 640 and height 480.
     */
    public static ImageInput fromBitmap(Bitmap bitmap, int rotation) {
        return new ImageInput(bitmap.getWidth(), bitmap.getHeight(), rotation, -1, bitmap, null, null);
    }

    /**
     * Width, height, rotation and format are taken as given and are not checked against the
     * buffer's length.
     */
    public static ImageInput fromByteBuffer(ByteBuffer buffer, int width, int height, int rotation, int format) {
        return new ImageInput(width, height, rotation, format, null, buffer, null);
    }

    public static ImageInput fromMediaImage(Image image, int rotation) {
        // The format is fixed at 35 and the size is read from the Image, which is kept inside a
        // MediaImage wrapper.
        return new ImageInput(image.getWidth(), image.getHeight(), rotation, 35, null, null, new MediaImage(image));
    }

    public Image.Plane[] getPlanes() {
        // Returns null for bitmap and byte-buffer inputs, because only fromMediaImage sets
        // imageHolder.
        return imageHolder == null ? null : ((Image) imageHolder.image).getPlanes();
    }

    public static final class MediaImage {
        public final Object image;

        MediaImage(Image image) {
            this.image = image;
        }
    }
}
