/*
 * Builds the three-item error list that a Pigeon reply carries. A CameraXError gives its code,
 * message and details. Any other throwable gives its simple class name, its toString, and a string
 * with its cause and stack trace.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.util.Log;

import io.flutter.plugins.camerax.CameraXError;

import java.util.ArrayList;
import java.util.List;

// Pigeon's error wrapper: [code, message, details].
public final class o0_2 {
    private o0_2() {
    }

    public static List<Object> a(Throwable exception) {
        // An ArrayList sized for the three items, so the list stays modifiable.
        List<Object> list = new ArrayList<>(3);
        if (exception instanceof CameraXError) {
            CameraXError error = (CameraXError) exception;
            list.add(error.code);
            list.add(error.getMessage());
            list.add(error.details);
        } else {
            list.add(exception.getClass().getSimpleName());
            list.add(exception.toString());
            list.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return list;
    }
}
