package camera2quirks

import androidx.camera.core.impl.Quirks

/** The camera2 device quirks of this device (none on the stand-in device). */
object CameraQuirkHolder {
    @JvmField
    var quirks = Quirks(emptyList())
}
