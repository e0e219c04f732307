// Stand-in for zxing-android-embedded's BarcodeResult (not served): wraps a zxing Result.
package scanner;

import com.google.zxing.Result;

public class ScanResult {
    public final Result result;

    public ScanResult(Result result) {
        this.result = result;
    }

    public String getText() {
        return result.getText();
    }
}
