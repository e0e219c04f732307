package compat;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/** Reads the system's record of how the app's processes ended (API 30+). */
public final class ExitInfoSource {
    private ExitInfoSource() {}

    public static List<ApplicationExitInfo> historicalExits(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
