package imaging;

import android.util.Rational;

import androidx.camera.core.MeteringPoint;

// Metering-point factory: maps a point of a width x height surface to a normalized metering point.
public class Transform {
    public final float width;
    public final float height;

    public Transform(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint transform(float x, float y, float size) {
        return new MeteringPoint(x / width, y / height, size, new Rational((int) width, (int) height));
    }
}
