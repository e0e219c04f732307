/*
 * Detects barcodes with the Play services Vision BarcodeDetector, built on first use with the
 * formats from the scanner options. detectBarcodes checks readiness, turns the ImageInput into a
 * Vision Frame, runs detection and wraps each hit in a result object. release() drops the
 * detector, so the next isReady() builds a fresh one.
 */
package barcode;

import android.content.Context;
import android.graphics.ImageFormat;

import app.device.ResultAdapter;
import app.image.ImageInput;
import app.scanner.ScannerOptions;
import app.transport.AudioDeviceInfoRef;

import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import android.util.SparseArray;

import java.util.ArrayList;

// Barcode detection through the Play services Vision barcode module (older Play services).
public final class CallbackWrapper implements BarcodeDetectorDelegate {
    public final Context context;
    public final ScannerOptions options;
    public final zf client;
    public BarcodeDetector detector;

    public CallbackWrapper(Context context, ScannerOptions options, zf client) {
        this.context = context;
        this.options = options;
        this.client = client;
    }

    @Override
    public final boolean isReady() {
        // Built lazily so that a released detector is rebuilt; isOperational() stays false while
        // the module is unavailable, so callers can poll this.
        if (detector == null) {
            detector = new BarcodeDetector.Builder(context).setBarcodeFormats(options.formats).build();
        }
        return detector.isOperational();
    }

    @Override
    public final ArrayList detectBarcodes(ImageInput image) throws MlKitException {
        if (!isReady()) {
            throw new MlKitException("Waiting for the barcode module to be downloaded. Please wait.", MlKitException.UNAVAILABLE);
        }
        Frame.Builder frame = new Frame.Builder().setRotation(image.rotation);
        // Only bitmap input, and NV21 input that has a byte buffer, is accepted; any other format,
        // or NV21 without a buffer, fails with INVALID_ARGUMENT.
        if (image.format == InputImage.IMAGE_FORMAT_BITMAP) {
            frame.setBitmap(image.bitmap);
        } else if (image.format == InputImage.IMAGE_FORMAT_NV21 && image.byteBuffer != null) {
            frame.setImageData(image.byteBuffer, image.width, image.height, ImageFormat.NV21);
        } else {
            throw new MlKitException("Unsupported image format: " + image.format, MlKitException.INVALID_ARGUMENT);
        }
        SparseArray<Barcode> found = detector.detect(frame.build());
        ArrayList<AudioDeviceInfoRef> barcodes = new ArrayList<>();
        // The SparseArray is walked by index with valueAt, so its keys are ignored; no hits give
        // an empty list.
        for (int i = 0; i < found.size(); i++) {
            barcodes.add(new AudioDeviceInfoRef(new ResultAdapter(found.valueAt(i), 0)));
        }
        return barcodes;
    }

    @Override
    public final void release() {
        // Guarded so release() can run twice, or before isReady() ever built a detector.
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }
}
