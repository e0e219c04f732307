// Stand-in for CameraX androidx.camera.core.CameraControl (only the nested exception is used).
package androidx.camera.core;

public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
