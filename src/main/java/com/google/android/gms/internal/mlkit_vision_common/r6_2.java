/*
 * Static logging wrappers that pass each tag, message and optional throwable straight to
 * android.util.Log at debug, info, warn or error level. There is no filtering and no change to the
 * message.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.util.Log;

// CameraX's Logger: debug, info, warn and error lines.
public final class r6_2 {

    private r6_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The warn overload with a throwable also logs its stack trace.
     */
    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
