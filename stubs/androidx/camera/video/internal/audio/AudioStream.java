// Stand-in for CameraX's AudioStream (androidx.camera.video, not served): the error its start throws.
package androidx.camera.video.internal.audio;

public interface AudioStream {
    class AudioStreamException extends Exception {
        public AudioStreamException(String message) {
            super(message);
        }
    }
}
