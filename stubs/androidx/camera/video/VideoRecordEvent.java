// Stand-in for CameraX's VideoRecordEvent (CameraX is not served): an event of a running recording.
package androidx.camera.video;

public class VideoRecordEvent {
    public final String kind;

    public VideoRecordEvent(String kind) {
        this.kind = kind;
    }
}
