package corequirks;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

/** The CameraX core quirks of this device, as CameraX's own device-quirk loader finds them. */
public final class QuirkRegistry {
    public static Quirks quirks = DeviceQuirks.getAll();

    private QuirkRegistry() {
    }
}
