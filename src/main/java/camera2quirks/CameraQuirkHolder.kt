package camera2quirks

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirks

/** The camera2 device quirks of this device, as CameraX's own device-quirk loader finds them. */
object CameraQuirkHolder {
    @JvmField
    var quirks: Quirks = DeviceQuirks.getAll()
}
