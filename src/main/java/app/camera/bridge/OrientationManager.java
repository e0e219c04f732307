/*
 * Works out the Flutter DeviceOrientation from the display's rotation and the resource
 * configuration. RotationListener of kind 0 calls currentOrientation on every orientation event
 * and compares the result with lastOrientation, so only changes get posted. lastOrientation starts
 * as null, so the first event always counts as a change.
 */
package app.camera.bridge;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import apkmanager.stringen.v1.Hed77d8aa;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;

public final class OrientationManager {

    static {
        new IntentFilter(Hed77d8aa._se_v1("").intern());
    }

    public final CameraHolder owner;
    public RotationListener listener;
    public DeviceOrientation lastOrientation;

    /** Constructs a OrientationManager instance. */
    public OrientationManager(CameraHolder owner) {
        this.owner = owner;
    }

    /**
     * Returns the device orientation derived from the display rotation and the current
     * configuration orientation.
     *
     * @return DeviceOrientation: Orientation of rotating device.
     */
    public final DeviceOrientation currentOrientation() {
        // Get the current display rotation.
        Display display;
        // Context.getDisplay exists from API 30 (R). Older devices fetch the window manager
        // service and use its default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = owner.environment.context.getDisplay();
        } else {
            display =
                    ((WindowManager)
                            owner.environment.context.getSystemService(Hed77d8aa._se_v1("").intern()))
                            .getDefaultDisplay();
        }

        int rotation = display.getRotation();

        // Get the current configuration orientation.
        Configuration config = owner.environment.context.getResources().getConfiguration();
        // Rotations 0 and 90 select the first variant of each orientation, and 180 or 270 select
        // the opposite one. For example, landscape at ROTATION_270 gives LANDSCAPE_RIGHT, and
        // portrait at ROTATION_180 gives PORTRAIT_DOWN.
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    return DeviceOrientation.LANDSCAPE_LEFT;
                } else {
                    return DeviceOrientation.LANDSCAPE_RIGHT;
                }
            case Configuration.ORIENTATION_PORTRAIT:
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    return DeviceOrientation.PORTRAIT_UP;
                } else {
                    return DeviceOrientation.PORTRAIT_DOWN;
                }
            // Square, undefined and any unlisted configuration value all fall back to PORTRAIT_UP.
            case Configuration.ORIENTATION_SQUARE:
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return DeviceOrientation.PORTRAIT_UP;
        }
    }

}
