package surface;

/** A surface handed to a consumer; closing it gives it back. */
public interface SurfaceOutput {
    void close();
}
