// Stand-in for CameraX androidx.camera.core.impl.Config (only OptionPriority is used; the project's Config is q0_2).
package androidx.camera.core.impl;

public interface Config {
    enum OptionPriority {
        ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL
    }
}
