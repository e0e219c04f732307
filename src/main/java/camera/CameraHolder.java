package camera;

// A pooled key (kept by BaseHandler's key pool).
public interface CameraHolder {
}
