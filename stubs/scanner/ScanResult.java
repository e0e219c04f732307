// Stand-in for zxing-android-embedded's BarcodeResult (the served class is built only by the scanner view):
// wraps a zxing Result.
package scanner;

import com.google.zxing.Result;

public class ScanResult {
    public final Result result;

    public ScanResult(Result result) {
        this.result = result;
    }
}
