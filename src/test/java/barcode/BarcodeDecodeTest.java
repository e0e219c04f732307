package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import app.image.ImageInput;
import app.scanner.ScannerOptions;
import app.transport.AudioDeviceInfoRef;

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2;
import com.google.mlkit.common.MlKitException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDecodeTest {
    private static void draw(Bitmap bitmap, String text, BarcodeFormat format, int left, int width, int height) throws Exception {
        BitMatrix m = new MultiFormatWriter().encode(text, format, width, height);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bitmap.setPixel(left + x, y + 20, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
    }

    private static CallbackWrapper detector(int formats) {
        return new CallbackWrapper(RuntimeEnvironment.getApplication(), new ScannerOptions(formats), cg_2.c("barcode"));
    }

    @Test
    public void qrCodeAndCode128InOneImageComeBackWithTheirValues() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        draw(bitmap, "https://example.test/qr", BarcodeFormat.QR_CODE, 10, 200, 200);
        draw(bitmap, "CODE128-42", BarcodeFormat.CODE_128, 300, 320, 120);
        List<AudioDeviceInfoRef> found = detector(0).detectBarcodes(ImageInput.fromBitmap(bitmap, 0));
        Map<Integer, String> byFormat = new HashMap<>();
        for (AudioDeviceInfoRef b : found) {
            byFormat.put(b.source.getFormat(), b.source.getRawValue());
        }
        assertEquals("https://example.test/qr", byFormat.get(256));
        assertEquals("CODE128-42", byFormat.get(1));
        for (AudioDeviceInfoRef b : found) {
            assertEquals(b.source.getFormat() == 256 ? 8 : 7, b.source.getValueType());
        }
    }

    @Test
    public void formatFlagsLimitWhatIsFoundAndBlankImageHasNone() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        assertTrue(detector(0).detectBarcodes(ImageInput.fromBitmap(bitmap, 0)).isEmpty());
        draw(bitmap, "only-qr", BarcodeFormat.QR_CODE, 10, 200, 200);
        assertTrue(detector(1).detectBarcodes(ImageInput.fromBitmap(bitmap, 0)).isEmpty());
        assertEquals(1, detector(256).detectBarcodes(ImageInput.fromBitmap(bitmap, 0)).size());
    }

    @Test
    public void unsupportedFormatAndReleasedModuleFailWithTheirCodes() throws Exception {
        CallbackWrapper d = detector(0);
        try {
            d.detectBarcodes(ImageInput.fromByteBuffer(ByteBuffer.allocate(64 * 64 * 2), 64, 64, 0, 842094169));
            fail();
        } catch (MlKitException e) {
            assertEquals(3, e.getErrorCode());
        }
        d.isReady();
        d.detector.release();
        try {
            d.detectBarcodes(ImageInput.fromBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0));
            fail();
        } catch (MlKitException e) {
            assertEquals(14, e.getErrorCode());
        }
    }
}
