// Stand-in for CameraX androidx.camera.core.impl.UseCaseConfigFactory (only CaptureType is used).
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
    enum CaptureType {
        IMAGE_CAPTURE, PREVIEW, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING, METERING_REPEATING
    }
}
