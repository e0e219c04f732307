package app.camera.bridge;

import android.util.Log;

// Work posted to the main thread; failures of its Dart calls are logged.
public abstract class Task implements Runnable {

    public static void reportError(String message, Throwable error) {
        Log.e("CameraX", message, error);
    }
}
