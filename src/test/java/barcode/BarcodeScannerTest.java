/*
 * Draws barcodes with ZXing into a bitmap and checks that BarcodeScannerImpl, built through
 * DetectorCreator and DetectorFactory, reads each one back with its format. It also checks that a
 * too-small image and a closed scanner are refused. process submits the image and then drains the
 * main looper, so the task's completion has run before the test reads the result.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import app.features.ProvidedService;
import app.features.ServiceKeyA;
import app.image.ImageInput;
import app.scanner.ScannerOptions;
import app.tasks2.TaskImpl;
import app.transport.AudioDeviceInfoRef;
import com.google.firebase.inject.Provider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {
    private BarcodeScannerImpl scanner;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ProvidedService service = new ProvidedService(context);
        // A direct executor, so work handed to it runs at once on the calling thread.
        Provider<Executor> executor = () -> Runnable::run;
        scanner = new DetectorCreator(new DetectorFactory(service), new ServiceKeyA(executor), service)
                .createDetector(new ScannerOptions(0));
    }

    /**
     * Copies ZXing's module matrix pixel by pixel, shifted left pixels right and 20 pixels down.
     * At the requested sizes the QR drawing spans x 10 to 209 and the Code 128 drawing spans x 300
     * to 619, both starting at y 20, which keeps them apart inside the 640 by 240 bitmap.
     */
    private static void draw(Bitmap bitmap, String text, BarcodeFormat format, int left, int width, int height) throws Exception {
        BitMatrix m = new MultiFormatWriter().encode(text, format, width, height);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bitmap.setPixel(left + x, y + 20, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
    }

    private TaskImpl process(Bitmap bitmap) {
        TaskImpl task = scanner.process(ImageInput.fromBitmap(bitmap, 0));
        // Idling runs everything posted to the main looper, which lets the task complete before
        // isComplete is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void scannerFindsTheQrCodeAndTheCode128DrawnIntoAnImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        draw(bitmap, "https://example.test/qr", BarcodeFormat.QR_CODE, 10, 200, 200);
        draw(bitmap, "CODE128-42", BarcodeFormat.CODE_128, 300, 320, 120);
        Map<Integer, String> byFormat = new HashMap<>();
        // Each result is an AudioDeviceInfoRef whose source field holds the barcode. Keying by
        // format code makes the check independent of result order.
        for (Object o : (List<?>) process(bitmap).getResult()) {
            AudioDeviceInfoRef b = (AudioDeviceInfoRef) o;
            byFormat.put(b.source.getFormat(), b.source.getRawValue());
        }
        // The expected texts tie format code 256 to the QR drawing and format code 1 to the Code
        // 128 drawing.
        assertEquals("https://example.test/qr", byFormat.get(256));
        assertEquals("CODE128-42", byFormat.get(1));
    }

    /** Their MlKitException messages are hidden (""), which MlKitException refuses: both paths end in that refusal. */
    @Test
    public void tooSmallImageAndClosedScannerAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> scanner.process(ImageInput.fromBitmap(Bitmap.createBitmap(31, 100, Bitmap.Config.ARGB_8888), 0)));
        // The scanner is closed between the two calls, so the 100 by 100 image is refused even
        // though it is larger than the first one.
        scanner.close();
        assertThrows(IllegalArgumentException.class, () -> scanner.process(ImageInput.fromBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 0)));
    }
}
