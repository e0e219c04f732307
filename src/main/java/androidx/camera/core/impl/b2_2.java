package androidx.camera.core.impl;

/** Told when a session config failed. */
public interface b2_2 {
    void a(e2_2 sessionConfig, SessionConfig.SessionError error);
}
