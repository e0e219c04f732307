/*
 * Drives CallbackWrapper.detectBarcodes into two failure paths and checks the MlKitException error
 * code of each. A buffer image with format code 842094169 gives code 3, and any detection after
 * the wrapped detector is released gives code 14.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import app.image.ImageInput;
import app.scanner.ScannerOptions;

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDecodeTest {
    @Test
    public void unsupportedFormatAndReleasedModuleFailWithTheirCodes() throws Exception {
        CallbackWrapper d = new CallbackWrapper(RuntimeEnvironment.getApplication(), new ScannerOptions(0), cg_2.c("barcode"));
        try {
            d.detectBarcodes(ImageInput.fromByteBuffer(ByteBuffer.allocate(64 * 64 * 2), 64, 64, 0, 842094169));
            fail();
        } catch (MlKitException e) {
            assertEquals(3, e.getErrorCode());
        }
        d.isReady();
        // The bitmap used next is a plain 64 by 64 ARGB_8888 image, so the code 14 it meets comes
        // from the released detector.
        d.detector.release();
        try {
            d.detectBarcodes(ImageInput.fromBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0));
            fail();
        } catch (MlKitException e) {
            assertEquals(14, e.getErrorCode());
        }
    }
}
