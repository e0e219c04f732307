package imaging;

// A camera image with its planes and capture information (CameraX ImageProxy).
public interface ImageFrame extends AutoCloseable {
    PlaneProxy[] getPlanes();

    CaptureResult3 getInfo();

    @Override
    void close();
}
