// Stand-in for CameraX androidx.camera.video.VideoOutput (the source states it reports).
package androidx.camera.video;

public interface VideoOutput {
    enum SourceState {
        ACTIVE_STREAMING, ACTIVE_NON_STREAMING, INACTIVE
    }
}
