/*
 * Converts VideoQuality ordinals into stable case numbers for switch statements: SD is 1, HD 2,
 * FHD 3, UHD 4, LOWEST 5 and HIGHEST 6. The table length follows values(), so every ordinal
 * indexes it. A constant missing at run time leaves 0 in its slot, which matches no case.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.VideoQuality;

public abstract class VideoQualityOrdinalMap {

    public static final int[] $SwitchMap$io$flutter$plugins$camerax$VideoQuality = new int[VideoQuality.values().length];

    static {
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.SD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.HD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.FHD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.UHD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.LOWEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$VideoQuality[VideoQuality.HIGHEST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
