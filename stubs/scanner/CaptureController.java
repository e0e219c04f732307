// Stand-in for zxing-android-embedded's CaptureManager: the served class keeps the scanner view, beeper and UI
// handler private, and the code reads them as fields.
package scanner;

import android.os.Handler;
import android.os.Looper;

public class CaptureController {
    public final ScannerView scannerView = new ScannerView();
    public final BeepManager beepManager = new BeepManager();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static class ScannerView {
        public final BarcodeView barcodeView = new BarcodeView();
    }

    public static class BarcodeView {
        public void pause() {
        }
    }

    public static class BeepManager {
        public void playBeepSoundAndVibrate() {
        }
    }
}
