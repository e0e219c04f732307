/*
 * Writes a warning-level message to the Android log under the given tag.
 */
package util;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
