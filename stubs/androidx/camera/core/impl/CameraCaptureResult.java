// Stand-in for CameraX androidx.camera.core.impl.CameraCaptureResult: the 3A states of one capture.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
    CameraCaptureMetaData.AfState getAfState();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();
}
