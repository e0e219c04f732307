package camera;

/** A camera's zoom state; getLinearZoom() is the linear zoom (0..1). */
public interface ZoomValue {
    float getLinearZoom();
}
