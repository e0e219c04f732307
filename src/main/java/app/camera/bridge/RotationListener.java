/*
 * Receives OrientationEventListener callbacks and routes them by a kind that depends on which
 * constructor was used. Kind 0 asks an OrientationManager for the current orientation and posts an
 * OrientationRunnable to the owner's environment when it differs from the last one. Kind 1 reads
 * the tracker's display rotation and, when it has changed, schedules a DispatchRunnable on the
 * preview after 250 ms. The sensor angle passed in is ignored; both branches read the state they
 * need themselves.
 */
package app.camera.bridge;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import app.preview.PreviewRotationCallback;
import app.scanner.DisplayRotationTracker;

import com.journeyapps.barcodescanner.CameraPreview;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;

public final class RotationListener extends OrientationEventListener {

    public final int kind;
    public final Object target;

    public RotationListener(OrientationManager manager, Context context) {
        super(context);
        kind = 0;
        target = manager;
    }

    public RotationListener(DisplayRotationTracker tracker, Context context) {
        // The second super argument is the sensor rate; 3 equals
        // SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        kind = 1;
        target = tracker;
    }

    @Override
    public final void onOrientationChanged(int i) {
        switch (kind) {
            case 0: {
                final OrientationManager manager = (OrientationManager) target;
                final DeviceOrientation newOrientation = manager.currentOrientation();
                final DeviceOrientation lastOrientation = manager.lastOrientation;
                final CameraHolder owner = manager.owner;

                if (!newOrientation.equals(lastOrientation)) {
                    owner.environment.post(new OrientationRunnable(owner, manager, newOrientation));
                }

                // Stored even when unchanged, so the next event always compares against the newest
                // value.
                manager.lastOrientation = newOrientation;
                return;
            }
            default: {
                final DisplayRotationTracker tracker = (DisplayRotationTracker) target;
                final WindowManager windowManager = (WindowManager) tracker.windowManager;
                final PreviewRotationCallback callback = (PreviewRotationCallback) tracker.callback;
                // If either tracker field is null, the event is ignored and lastRotation is left
                // as it was.
                if (windowManager != null && callback != null) {
                    int rotation = windowManager.getDefaultDisplay().getRotation();
                    // Only react when the display rotation actually changed
                    if (rotation != tracker.lastRotation) {
                        // Updated before scheduling, so later events at the same rotation during
                        // the 250 ms delay schedule nothing more.
                        tracker.lastRotation = rotation;
                        ((CameraPreview) callback.preview).postDelayed(new DispatchRunnable(callback, 26), 250L);
                    }
                }
                return;
            }
        }
    }
}
