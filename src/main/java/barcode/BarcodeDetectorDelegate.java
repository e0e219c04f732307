/*
 * Abstracts a barcode detection backend that DetectorFactory chooses and MetricsBarcodeDetector
 * calls for each image.
 */
package barcode;

import app.image.ImageInput;

import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;

public interface BarcodeDetectorDelegate {

    boolean isReady() throws MlKitException;

    ArrayList detectBarcodes(ImageInput image) throws MlKitException;

    void release();

}
