package imaging;

// Information about a captured image (CameraX ImageInfo).
public interface CaptureResult3 {
}
