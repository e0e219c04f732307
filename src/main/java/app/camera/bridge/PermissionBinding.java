package app.camera.bridge;

// The system-services instance: its API and the camera-permission request state.
public final class PermissionBinding {
    public final CameraHostApi binding;
    public final CameraHostApi host;
    public final PermissionState permissionState = new PermissionState();

    public PermissionBinding(CameraHostApi api) {
        this.binding = api;
        this.host = api;
    }

    public static final class PermissionState {
        // True while a permission request is in progress.
        public boolean requestInProgress;
    }
}
