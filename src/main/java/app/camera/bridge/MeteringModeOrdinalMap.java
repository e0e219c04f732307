/*
 * Gives each MeteringMode ordinal a stable case number: AE is 1, AF is 2 and AWB is 3. A constant
 * missing at run time leaves its slot 0, because the NoSuchFieldError is caught.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.MeteringMode;

public abstract class MeteringModeOrdinalMap {

    public static final int[] $SwitchMap$io$flutter$plugins$camerax$MeteringMode = new int[MeteringMode.values().length];

    static {
        try {
            $SwitchMap$io$flutter$plugins$camerax$MeteringMode[MeteringMode.AE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$MeteringMode[MeteringMode.AF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$MeteringMode[MeteringMode.AWB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
