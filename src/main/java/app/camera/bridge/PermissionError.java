package app.camera.bridge;

// Why a camera permission request failed.
public final class PermissionError {
    public final String errorCode;
    public final String description;

    public PermissionError(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
