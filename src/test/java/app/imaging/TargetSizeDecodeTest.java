/*
 * Decodes a PNG through ImageDecoder with a TargetSizeDecodeListener and checks the size the
 * listener picks from the requested width and height and the Glide Options it receives. The cases
 * are a plain target under Glide's default strategy, Integer.MIN_VALUE for the original size, and
 * the FIT_CENTER downsample strategy.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Legacy graphics: native graphics would read its fonts from "fonts/", which the app's own package fonts shadows on the class path. */
@RunWith(RobolectricTestRunner.class)
public class TargetSizeDecodeTest {
    private static Bitmap decode(int w, int h, Options options) throws Exception {
        // The source is 100x50, a 2:1 aspect ratio, and every expected size below depends on it.
        Bitmap src = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, out);
        ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(out.toByteArray()));
        return ImageDecoder.decodeBitmap(source, new TargetSizeDecodeListener(w, h, options));
    }

    @Test
    public void imageIsDecodedAtItsTargetSize() throws Exception {
        Options options = new Options().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);
        // With no strategy set, Glide's default CENTER_OUTSIDE takes the larger scale, max(40/100,
        // 10/50) = 0.4, so 100x50 becomes 40x20 and the height overshoots the requested 10.
        Bitmap bitmap = decode(40, 10, options);
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }

    @Test
    public void originalSizeAndFitCenterRules() throws Exception {
        // Integer.MIN_VALUE for both sides is Glide's request for the original size, so no scaling
        // happens.
        Bitmap original = decode(Integer.MIN_VALUE, Integer.MIN_VALUE, new Options());
        assertEquals(100, original.getWidth());
        Options fit = new Options().set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);
        // FIT_CENTER takes the smaller scale, min(40/100, 10/50) = 0.2, so 100x50 becomes 20x10
        // and fits inside the request.
        Bitmap fitted = decode(40, 10, fit);
        assertEquals(20, fitted.getWidth());
        assertEquals(10, fitted.getHeight());
    }
}
