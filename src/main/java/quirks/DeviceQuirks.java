package quirks;

import androidx.camera.core.impl.Quirks;

import java.util.Collections;

/** The camera quirks of this device: none are known here. */
public final class DeviceQuirks {
    public static final Quirks all = new Quirks(Collections.emptyList());

    private DeviceQuirks() {
    }
}
