/*
 * Maps each CameraXFlashMode ordinal to a fixed case number: AUTO is 1, OFF is 2 and ON is 3.
 * Switches therefore need not follow the enum's order. A constant absent at run time is skipped
 * through the caught NoSuchFieldError, which leaves its slot 0.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.CameraXFlashMode;

public abstract class FlashModeOrdinalMap {

    public static final int[] $SwitchMap$io$flutter$plugins$camerax$CameraXFlashMode = new int[CameraXFlashMode.values().length];

    static {
        try {
            $SwitchMap$io$flutter$plugins$camerax$CameraXFlashMode[CameraXFlashMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$CameraXFlashMode[CameraXFlashMode.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$CameraXFlashMode[CameraXFlashMode.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
