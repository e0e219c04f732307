/*
 * Casts the callback's preview to CameraPreview and restarts it if it is running; kind is not
 * read.
 */
package app.camera.bridge;

import app.preview.PreviewRotationCallback;

import com.journeyapps.barcodescanner.CameraPreview;

// Kind 26: the display rotated, so an active preview restarts its camera.
public final class DispatchRunnable implements Runnable {
    public final PreviewRotationCallback callback;
    public final int kind;

    public DispatchRunnable(PreviewRotationCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        CameraPreview preview = (CameraPreview) callback.preview;
        // An inactive preview is left untouched, so this never starts a camera that was paused; an
        // active one is paused, then resumed.
        if (preview.isPreviewActive()) {
            preview.pause();
            preview.resume();
        }
    }
}
