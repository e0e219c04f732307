/*
 * Format checks and conversion of a frame's first plane into a Bitmap. RGBA_8888 pixels are copied
 * raw, and any other format is decoded as compressed bytes.
 */
package androidx.camera.core.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import java.nio.ByteBuffer;

// Image format helpers.
public final class a_2 {
    private a_2() {
    }

    /** True for JPEG and JPEG_R (Ultra HDR) images. */
    public static boolean isJpegFormat(int format) {
        return format == ImageFormat.JPEG || format == ImageFormat.JPEG_R;
    }

    /** Bitmap of an RGBA_8888 or JPEG image. */
    public static Bitmap createBitmapFromImage(app.imageproxy.ImageFrame image) {
        ByteBuffer buf = image.getPlanes()[0].getBuffer();
        // Start at byte 0 whatever position earlier readers left, since both the copy and the
        // decode read from the current position.
        buf.rewind();
        if (image.getFormat() == PixelFormat.RGBA_8888) {
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buf);
            // Leaves the buffer at its start again for later readers of the same frame.
            buf.rewind();
            return bitmap;
        }
        byte[] bytes = new byte[buf.remaining()];
        buf.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for undecodable bytes; this turns that into an exception,
        // so callers never get a null bitmap.
        if (bitmap == null) {
            throw new UnsupportedOperationException("Decode jpeg byte array failed");
        }
        return bitmap;
    }
}
