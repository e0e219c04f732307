// Stand-in for CameraX androidx.camera.core.impl.CameraCaptureResult: the 3A states of one capture.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
    CameraCaptureMetaData.AfState getAfState();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();

    // A capture result that knows none of the 3A states.
    final class EmptyCameraCaptureResult implements CameraCaptureResult {
        public static CameraCaptureResult create() {
            return new EmptyCameraCaptureResult();
        }

        @Override
        public CameraCaptureMetaData.AfState getAfState() {
            return CameraCaptureMetaData.AfState.UNKNOWN;
        }

        @Override
        public CameraCaptureMetaData.AeState getAeState() {
            return CameraCaptureMetaData.AeState.UNKNOWN;
        }

        @Override
        public CameraCaptureMetaData.AwbState getAwbState() {
            return CameraCaptureMetaData.AwbState.UNKNOWN;
        }
    }
}
