// Stand-in for CameraX androidx.camera.video.internal.audio.AudioSourceAccessException.
package androidx.camera.video.internal.audio;

public class AudioSourceAccessException extends Exception {
    public AudioSourceAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
