/*
 * Converts a CameraAccessExceptionCompat into a CameraUnavailableException. The failure's reason
 * is translated to the matching unavailable code, and the original exception is kept as the cause.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

/** Turns a camera access failure into the camera-unavailable error for its reason. */
public final class l_2 {
    private l_2() {
    }

    public static CameraUnavailableException createFrom(CameraAccessExceptionCompat e) {
        int code;
        // Each known reason maps one to one, except that MAX_CAMERAS_IN_USE becomes
        // CAMERA_MAX_IN_USE. Any reason outside the six listed falls to CAMERA_UNKNOWN_ERROR.
        switch (e.getReason()) {
            case CameraAccessExceptionCompat.CAMERA_DISABLED: code = CameraUnavailableException.CAMERA_DISABLED; break;
            case CameraAccessExceptionCompat.CAMERA_DISCONNECTED: code = CameraUnavailableException.CAMERA_DISCONNECTED; break;
            case CameraAccessExceptionCompat.CAMERA_ERROR: code = CameraUnavailableException.CAMERA_ERROR; break;
            case CameraAccessExceptionCompat.CAMERA_IN_USE: code = CameraUnavailableException.CAMERA_IN_USE; break;
            case CameraAccessExceptionCompat.MAX_CAMERAS_IN_USE: code = CameraUnavailableException.CAMERA_MAX_IN_USE; break;
            case CameraAccessExceptionCompat.CAMERA_UNAVAILABLE_DO_NOT_DISTURB: code = CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB; break;
            default: code = CameraUnavailableException.CAMERA_UNKNOWN_ERROR;
        }
        // Passing e as the cause keeps the access failure in the stack trace.
        return new CameraUnavailableException(code, e);
    }
}
