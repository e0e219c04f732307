package camera;

// A camera host opened for Dart under a validated name; released when it is removed.
public final class CameraHostApi {
    public final String name;
    public boolean released;

    public CameraHostApi(String name) {
        this.name = name;
    }

    public void release() {
        released = true;
    }
}
