// Stand-in for CameraX's androidx.camera.video.internal.encoder.InvalidConfigException (CameraX is not served).
package androidx.camera.video.internal.encoder;

public class InvalidConfigException extends Exception {
    public InvalidConfigException(String message) {
        super(message);
    }

    public InvalidConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
