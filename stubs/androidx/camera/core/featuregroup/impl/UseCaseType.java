// Stand-in for CameraX androidx.camera.core.featuregroup.impl.UseCaseType.
package androidx.camera.core.featuregroup.impl;

public enum UseCaseType {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, STREAM_SHARING, UNDEFINED
}
