package quirks;

import androidx.camera.core.impl.Quirks;

/** The video quirks of this device, as CameraX's own device-quirk loader finds them. */
public final class DeviceQuirks {
    public static final Quirks all = androidx.camera.video.internal.compat.quirk.DeviceQuirks.getAll();

    private DeviceQuirks() {
    }
}
