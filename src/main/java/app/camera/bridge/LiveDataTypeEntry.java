package app.camera.bridge;

import io.flutter.plugins.camerax.LiveDataSupportedType;

public final class LiveDataTypeEntry {
    public final androidx.lifecycle.z_2 owner;
    public final LiveDataSupportedType type;

    public LiveDataTypeEntry(androidx.lifecycle.z_2 owner, LiveDataSupportedType type) {
        this.owner = owner;
        this.type = type;
    }
}
