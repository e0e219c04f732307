/*
 * Turns a Throwable into the three-item error list of a Pigeon reply. An AndroidWebKitError
 * supplies its own code, message and details; any other error gives its simple class name, its
 * toString and a cause-and-stacktrace string.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.util.Log;

import io.flutter.plugins.webviewflutter.AndroidWebKitError;

import java.util.Arrays;
import java.util.List;

public final class ec_2 {
    // A Pigeon error reply: [code, message, details].
    public static List<Object> a(Throwable error) {
        if (error instanceof AndroidWebKitError) {
            AndroidWebKitError e = (AndroidWebKitError) error;
            return Arrays.asList(e.code, e.getMessage(), e.details);
        }
        // Arrays.asList returns a fixed-size list, so items cannot be appended to it.
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
