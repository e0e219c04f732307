// Stand-in for CameraX's CameraCharacteristicsCompat (CameraX is not served): reads a camera's characteristics.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;
    private final String cameraId;

    private CameraCharacteristicsCompat(CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
        this.cameraId = cameraId;
    }

    public static CameraCharacteristicsCompat toCameraCharacteristicsCompat(CameraCharacteristics characteristics, String cameraId) {
        return new CameraCharacteristicsCompat(characteristics, cameraId);
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics == null ? null : characteristics.get(key);
    }

    public String getCameraId() {
        return cameraId;
    }
}
