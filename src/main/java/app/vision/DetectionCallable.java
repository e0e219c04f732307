/*
 * Packages one detection as a Callable for the processor's task queue: call passes the stored
 * image to the scanner's detector and returns whatever the detector returns.
 */
package app.vision;

import app.image.ImageInput;

import java.util.concurrent.Callable;

// Runs the scanner's detector on one image.
public final class DetectionCallable implements Callable {
    private final VisionProcessorBase scanner;
    private final ImageInput image;

    public DetectionCallable(VisionProcessorBase scanner, int kind, ImageInput image) {
        this.scanner = scanner;
        this.image = image;
    }

    @Override
    public Object call() throws Exception {
        return scanner.detector.detect(image);
    }
}
