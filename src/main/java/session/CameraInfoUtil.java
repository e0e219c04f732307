package session;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public final class CameraInfoUtil {
    private CameraInfoUtil() {
    }

    // The AE mode to use: the preferred one when supported, else ON, else OFF.
    public static int resolveMode(CameraCharacteristicsCompat characteristics, int preferred) {
        int[] modes = (int[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (modes == null) {
            return 0;
        }
        boolean hasOn = false;
        for (int mode : modes) {
            if (mode == preferred) {
                return preferred;
            }
            hasOn |= mode == 1;
        }
        return hasOn ? 1 : 0;
    }
}
