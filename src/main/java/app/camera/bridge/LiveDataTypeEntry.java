/*
 * Pairs a LiveData instance with the LiveDataSupportedType that describes it. Both references are
 * fixed at construction.
 */
package app.camera.bridge;

import io.flutter.plugins.camerax.LiveDataSupportedType;

public final class LiveDataTypeEntry {
    public final androidx.lifecycle.LiveData owner;
    public final LiveDataSupportedType type;

    public LiveDataTypeEntry(androidx.lifecycle.LiveData owner, LiveDataSupportedType type) {
        this.owner = owner;
        this.type = type;
    }
}
