package camera;

/** A camera's zoom state; d() is the linear zoom (0..1). */
public interface ZoomValue {
    float d();
}
