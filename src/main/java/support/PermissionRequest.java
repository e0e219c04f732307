package support;

/** Receives whether a permission was granted. */
public interface PermissionRequest {
    void w(boolean granted);
}
