// Stand-in for CameraX androidx.camera.core.impl.Timebase: the clock a camera's timestamps use.
package androidx.camera.core.impl;

public enum Timebase {
    UPTIME,
    REALTIME
}
