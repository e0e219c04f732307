/*
 * Callbacks for accepting a client and source, release and position changes.
 */
package app.permissions;

public interface PermissionCallback {
    void accept(Object client, Object source);

    void onRelease();

    void onPositionChanged(long position);
}
