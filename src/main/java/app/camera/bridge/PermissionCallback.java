/*
 * Handles the result for request code 9796. The first matching result clears requestInProgress,
 * checks the camera grant and then the audio grant, and passes any error to the callback wrapper.
 */
package app.camera.bridge;

import android.content.pm.PackageManager;

// Ends the camera permission request: the state is cleared and the outcome handed on once.
public final class PermissionCallback {
    public static final int REQUEST_CODE = 9796;

    public final PermissionBinding.PermissionState state;
    public final int kind;
    public final CallbackWrapper callback;
    private boolean answered;

    public PermissionCallback(PermissionBinding.PermissionState state, int kind, CallbackWrapper callback) {
        this.state = state;
        this.kind = kind;
        this.callback = callback;
    }

    public boolean onResult(int requestCode, String[] permissions, int[] grantResults) {
        // Repeat deliveries and other request codes return false, leaving them to other listeners.
        if (answered || requestCode != REQUEST_CODE) {
            return false;
        }
        answered = true;
        state.requestInProgress = false;
        PermissionError error = null;
        // Index 0 is the camera grant and index 1 the audio grant. An empty array counts as camera
        // denied, {0, -1} gives AudioPermissionDenied, and {0} alone gives no error.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            error = new PermissionError("CameraPermissionDenied", "The camera permission was not granted.");
        } else if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            error = new PermissionError("AudioPermissionDenied", "The audio permission was not granted.");
        }
        callback.onResult(error);
        return true;
    }
}
