package app.stream;

import android.graphics.Matrix;
import android.graphics.RectF;

// Rotation and transform helpers for camera outputs.
public final class RotationUtils {
    private static final RectF NORMALIZED = new RectF(-1f, -1f, 1f, 1f);

    private RotationUtils() {
    }

    public static int normalizeDegrees(int degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /** True when a rotation by these degrees swaps width and height. */
    public static boolean swapsDimensions(int degrees) {
        if (degrees == 90 || degrees == 270) return true;
        if (degrees == 0 || degrees == 180) return false;
        throw new IllegalArgumentException("Invalid rotation degrees: " + degrees);
    }

    /** Maps source to target, rotated by the degrees and mirrored horizontally if asked. */
    public static Matrix createTransform(RectF source, RectF target, int degrees, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, NORMALIZED, Matrix.ScaleToFit.FILL);
        matrix.postRotate(degrees);
        if (mirroring) {
            matrix.postScale(-1f, 1f);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(NORMALIZED, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }
}
