// Stand-in for zxing-android-embedded's BarcodeCallback: that library is served, but the code implements
// this callback under other method names inside a merged class, so it keeps its own interface.
package scanner;

import java.util.List;

public interface ScanCallback {
    void onScanResult(ScanResult result);

    void onResultPoints(List<?> points);
}
