// Stand-in for CameraX's androidx.camera.video.internal.encoder.EncodeException (camera-video, not served).
package androidx.camera.video.internal.encoder;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
