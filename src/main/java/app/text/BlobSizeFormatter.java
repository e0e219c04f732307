/*
 * Static string helpers that join any number of parts in order, put an integer code between a
 * prefix and a suffix, and log a message with the code appended at error level.
 */
package app.text;

import android.util.Log;

public final class BlobSizeFormatter {
    private BlobSizeFormatter() {
    }

    public static String format(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    public static String format(int code, String prefix, String suffix) {
        return prefix + code + suffix;
    }

    public static void logWithCode(int code, String message, String tag) {
        Log.e(tag, message + code);
    }
}
