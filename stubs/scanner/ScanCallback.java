// Stand-in for zxing-android-embedded's BarcodeCallback (not served).
package scanner;

import java.util.List;

public interface ScanCallback {
    void onScanResult(ScanResult result);

    void onResultPoints(List<?> points);
}
