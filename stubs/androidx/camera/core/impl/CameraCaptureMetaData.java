// Stand-in for CameraX androidx.camera.core.impl.CameraCaptureMetaData: the 3A states of a capture result.
package androidx.camera.core.impl;

public final class CameraCaptureMetaData {
    private CameraCaptureMetaData() {
    }

    public enum AfState { UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED }

    public enum AeState { UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED }

    public enum AwbState { UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED }
}
