// Stand-in for CameraX androidx.camera.core.impl.SessionConfig (its error kinds; the project's session config is e2_2).
package androidx.camera.core.impl;

public final class SessionConfig {
    private SessionConfig() {
    }

    public enum SessionError {
        SESSION_ERROR_SURFACE_NEEDS_RESET, SESSION_ERROR_UNKNOWN
    }
}
