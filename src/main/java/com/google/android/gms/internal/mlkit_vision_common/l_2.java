package com.google.android.gms.internal.mlkit_vision_common;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

/** Turns a camera access failure into the camera-unavailable error for its reason. */
public final class l_2 {
    private l_2() {
    }

    public static CameraUnavailableException createFrom(CameraAccessExceptionCompat e) {
        int code;
        switch (e.getReason()) {
            case 1: code = CameraUnavailableException.CAMERA_DISABLED; break;
            case 2: code = CameraUnavailableException.CAMERA_DISCONNECTED; break;
            case 3: code = CameraUnavailableException.CAMERA_ERROR; break;
            case 4: code = CameraUnavailableException.CAMERA_IN_USE; break;
            case 5: code = CameraUnavailableException.CAMERA_MAX_IN_USE; break;
            case 10001: code = CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB; break;
            default: code = CameraUnavailableException.CAMERA_UNKNOWN_ERROR;
        }
        return new CameraUnavailableException(code, e);
    }
}
