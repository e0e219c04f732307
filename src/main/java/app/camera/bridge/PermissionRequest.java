/*
 * Adapts Flutter's permission-result listener to PermissionCallback, passing each result through
 * and returning true only when that callback handled it.
 */
package app.camera.bridge;

import io.flutter.plugin.common.PluginRegistry;

public final class PermissionRequest implements PluginRegistry.RequestPermissionsResultListener {
    public final PermissionCallback callback;

    public PermissionRequest(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return callback.onResult(requestCode, permissions, grantResults);
    }
}
