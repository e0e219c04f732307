/*
 * Bundles one captured image with the values that travel with it: EXIF reader, format, size, crop,
 * rotation, sensor-to-buffer matrix and capture result. All fields are final and set once in the
 * constructor, so readers see exactly what the creator passed in.
 */
package app.frame;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.CameraCaptureResult;

import app.imageproxy.ImageFrame;
import app.stream.FrameReader;

// A captured image as a processing packet (CameraX Packet): its EXIF, format, size, crop, rotation,
// sensor-to-buffer transform and capture result.
public final class ImageProxyImpl {
    public final ImageFrame image;
    public final FrameReader exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Matrix transform;
    public final CameraCaptureResult captureResult;

    /**
     * Arguments are neither checked nor copied. A null passes straight through, and a caller that
     * later changes the Rect or Matrix changes what every reader sees.
     */
    public ImageProxyImpl(ImageFrame image, FrameReader exif, int format, Size size, Rect cropRect, int rotationDegrees,
            Matrix transform, CameraCaptureResult captureResult) {
        this.image = image;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
