package app.capture;

import android.graphics.Matrix;
import android.graphics.Rect;

// A capture request's image settings: crop, rotation and sensor-to-buffer transform.
public final class ImageHolder {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Matrix transformMatrix;

    public ImageHolder(Rect cropRect, int rotationDegrees, Matrix transformMatrix) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transformMatrix = transformMatrix;
    }
}
