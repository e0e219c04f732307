/*
 * Callback told of a changed status, given as a bare int code.
 */
package api.manager;

public interface PermissionError {
    void onStatusChanged(int status);
}
