/*
 * Answers device questions with system feature checks, keeping each answer in a static Boolean the
 * first time it is asked so that later calls skip the package manager.
 */
package app.wear;

import android.content.Context;
import android.os.Build;

import apkmanager.stringen.v1.Hed77d8aa;

public final class WearDetector {
    public static Boolean wearable;
    public static Boolean wearCached;
    public static Boolean cachedResult;

    private WearDetector() {
    }

    public static boolean isWearable(Context context) {
        if (wearable == null) {
            // The feature name is produced by Hed77d8aa, and the lookup runs once per process.
            wearable = context.getPackageManager().hasSystemFeature(Hed77d8aa._se_v1("").intern());
        }
        return wearable;
    }

    // A watch without the Play Store: older than N, or a companion-less build before O.
    public static boolean canOpenOnPhone(Context context) {
        if (!isWearable(context)) {
            return false;
        }
        // Below API N any wearable gives true, with no second feature check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        if (wearCached == null) {
            wearCached = context.getPackageManager().hasSystemFeature(Hed77d8aa._se_v1("").intern());
        }
        // From N onward the answer is true only when the second check passes and the API is below
        // O, so O and later give false.
        return wearCached && !isAtLeastApiLevel();
    }

    public static boolean isAtLeastApiLevel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
