/*
 * Writes debug and error lines to Logcat only when the tag is enabled for that level, after
 * cutting the tag to 23 characters.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.util.Log;

/** Log helpers of the transport runtime: tag, debug and error lines. */
public final class ed {
    private ed() {}

    /**
     * The format string is applied only when debug is loggable, so disabled logging does no
     * formatting.
     */
    public static void a(String tag, String format, Object arg) {
        String t = c(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable error) {
        String t = c(tag);
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, error);
        }
    }

    public static String c(String tag) {
        // Android's tag length limit is 23, and longer tags make isLoggable throw on older
        // releases; a 30-character tag keeps its first 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
