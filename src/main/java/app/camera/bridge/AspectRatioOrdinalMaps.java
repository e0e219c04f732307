/*
 * Holds lookup tables that turn the ordinal of an AspectRatioStrategyFallbackRule or an
 * AspectRatio into a fixed case number counting from 1, so switch code can branch on numbers that
 * do not depend on the enum's declared order. The static block fills each slot. If a constant is
 * absent at run time, the NoSuchFieldError is caught and that slot stays 0, which matches no case.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.AspectRatio;
import io.flutter.plugins.camerax.AspectRatioStrategyFallbackRule;

public abstract class AspectRatioOrdinalMaps {

    /**
     * Sized from values(), so every ordinal is a valid index. AUTO maps to 1, NONE to 2 and
     * UNKNOWN to 3.
     */
    public static final int[] $SwitchMap$io$flutter$plugins$camerax$AspectRatioStrategyFallbackRule = new int[AspectRatioStrategyFallbackRule.values().length];
    public static final int[] $SwitchMap$io$flutter$plugins$camerax$AspectRatio;

    static {
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatioStrategyFallbackRule[AspectRatioStrategyFallbackRule.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatioStrategyFallbackRule[AspectRatioStrategyFallbackRule.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatioStrategyFallbackRule[AspectRatioStrategyFallbackRule.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$flutter$plugins$camerax$AspectRatio = new int[AspectRatio.values().length];
        try {
            // For example, if RATIO4TO3 had ordinal 0, slot 0 would hold 2, and a switch on that
            // slot would take case 2.
            $SwitchMap$io$flutter$plugins$camerax$AspectRatio[AspectRatio.RATIO16TO9.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatio[AspectRatio.RATIO4TO3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatio[AspectRatio.RATIO_DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$AspectRatio[AspectRatio.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
