/*
 * Feeds synthetic 16x8 YUV_420_888 and JPEG frames, whose top-left quadrant is white and the rest
 * black, into convertImageProxy of DeviceAdapter kind 3. It checks that the returned Bitmap is
 * turned clockwise by the requested rotation and that the frame gets closed. Robolectric's legacy
 * graphics do not apply a matrix to the pixels, so pixel() maps each queried point back through
 * the stored matrix into the source bitmap. Formats other than these two must be refused with
 * IllegalArgumentException.
 */
package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import app.imageproxy.ImageFrame;
import app.imaging.ImageRequest;
import imaging.CaptureResult3;
import imaging.PlaneProxy;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmap;

/** Image proxy to a rotated Bitmap (kind 3 of DeviceAdapter, the capture pipeline's bitmap stage). */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdapterTest {
    /**
     * Width and height differ, so a turn of 90 or 270 shows up as swapped dimensions.
     */
    private static final int W = 16, H = 8;

    /**
     * closed is a one-element array so that the anonymous frame's close() can report back to the
     * test.
     */
    private static ImageFrame frame(int format, boolean[] closed, ByteBuffer... planes) {
        return new ImageFrame() {
            public int getWidth() { return W; }
            public int getHeight() { return H; }
            public int getFormat() { return format; }
            public PlaneProxy[] getPlanes() {
                PlaneProxy[] p = new PlaneProxy[planes.length];
                // A lambda cannot capture the changing i, so each plane's buffer is first copied
                // into the effectively final b.
                for (int i = 0; i < p.length; i++) { ByteBuffer b = planes[i]; p[i] = () -> b; }
                return p;
            }
            public CaptureResult3 getInfo() { return null; }
            public void close() { closed[0] = true; }
        };
    }

    /** The top-left quadrant is white, the rest black. */
    private static boolean white(int x, int y) {
        return x < W / 2 && y < H / 2;
    }

    private static ImageFrame yuv(boolean[] closed) {
        // The Y plane has one byte per pixel, 16*8 = 128, and each chroma plane has one byte per
        // 2x2 block, 128 / 4 = 32.
        byte[] y = new byte[W * H], uv = new byte[W * H / 4];
        // Index i is column i % W and row i / W; white pixels get luma 255 and all others 0.
        for (int i = 0; i < y.length; i++) y[i] = (byte) (white(i % W, i / W) ? 255 : 0);
        // A chroma value of 128 is neutral, so the frame is pure greyscale.
        java.util.Arrays.fill(uv, (byte) 128);
        return frame(ImageFormat.YUV_420_888, closed, ByteBuffer.wrap(y), ByteBuffer.wrap(uv), ByteBuffer.wrap(uv.clone()));
    }

    private static ImageFrame jpeg(boolean[] closed) {
        Bitmap source = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < W; x++) for (int y = 0; y < H; y++) source.setPixel(x, y, white(x, y) ? Color.WHITE : Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG artefacts small enough for the above-200 and below-50 red
        // thresholds in assertRotated.
        source.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return frame(ImageFormat.JPEG, closed, ByteBuffer.wrap(out.toByteArray()));
    }

    /** A pixel of the bitmap; Robolectric's legacy graphics keep a matrix-made bitmap's source and matrix, not its pixels. */
    private static int pixel(Bitmap bitmap, int x, int y) {
        ShadowBitmap shadow = Shadow.extract(bitmap);
        Matrix matrix = shadow.getCreatedFromMatrix();
        // A bitmap that was not made through a non-identity matrix holds its own pixels and is
        // read directly.
        if (matrix == null || matrix.isIdentity()) return bitmap.getPixel(x, y);
        Bitmap source = shadow.getCreatedFromBitmap();
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        // createBitmap shifts the mapped source rectangle so that its left and top land at 0;
        // adding bounds.left and bounds.top below undoes that shift before the inverse is applied.
        matrix.mapRect(bounds);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // The extra 0.5 samples the pixel's centre, so truncating after inversion picks the
        // intended source pixel rather than a neighbour across an edge.
        float[] point = {x + 0.5f + bounds.left, y + 0.5f + bounds.top};
        inverse.mapPoints(point);
        return source.getPixel((int) point[0], (int) point[1]);
    }

    private static void assertRotated(Bitmap bitmap, int rotation) {
        // A turn of 90 or 270 swaps the dimensions, so 16x8 becomes 8x16.
        boolean swap = rotation % 180 != 0;
        assertEquals(swap ? H : W, bitmap.getWidth());
        assertEquals(swap ? W : H, bitmap.getHeight());
        // Centre of the white quadrant after turning it clockwise.
        int qx = W / 4, qy = H / 4, x, y;
        switch (rotation) {
            // A clockwise quarter turn sends (x, y) to (H-1-y, x), so (4, 2) lands at (5, 4).
            case 90: x = H - 1 - qy; y = qx; break;
            // A half turn sends (4, 2) to (15-4, 7-2) = (11, 5).
            case 180: x = W - 1 - qx; y = H - 1 - qy; break;
            // Three quarter turns send (4, 2) to (2, 15-4) = (2, 11).
            case 270: x = qy; y = W - 1 - qx; break;
            default: x = qx; y = qy;
        }
        // Red above 200 means the white quadrant ended up at the expected spot.
        assertTrue(rotation + "", Color.red(pixel(bitmap, x, y)) > 200);
        // The point mirrored through the centre lies in the opposite, black quadrant and must read
        // below 50.
        assertTrue(rotation + "", Color.red(pixel(bitmap, bitmap.getWidth() - 1 - x, bitmap.getHeight() - 1 - y)) < 50);
    }

    @Test
    public void yuvAndJpegImagesBecomeRotatedBitmaps() throws Exception {
        DeviceAdapter adapter = new DeviceAdapter(3);
        // Each rotation gets a fresh closed flag, and the conversion must close the frame for both
        // formats.
        for (int rotation : new int[] {0, 90, 180, 270}) {
            boolean[] closed = {false};
            assertRotated((Bitmap) adapter.convertImageProxy(new ImageRequest(yuv(closed), ImageFormat.YUV_420_888, rotation)), rotation);
            assertTrue(closed[0]);
            closed[0] = false;
            assertRotated((Bitmap) adapter.convertImageProxy(new ImageRequest(jpeg(closed), ImageFormat.JPEG, rotation)), rotation);
            assertTrue(closed[0]);
        }
    }

    @Test
    public void otherFormatsAreRefused() throws Exception {
        boolean[] closed = {false};
        try {
            // The message is the refused format's number; ImageFormat.RAW_SENSOR is 0x20, which is
            // 32.
            new DeviceAdapter(3).convertImageProxy(new ImageRequest(yuv(closed), ImageFormat.RAW_SENSOR, 0));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("32", e.getMessage());
        }
    }
}
