package camera

import core.CameraConfigEntry

/** The cameras known to the app: the camera manager, the scanner, and the last camera list or error. */
class CameraStateHolder(@JvmField val cameraManager: Any?, @JvmField val scanner: Any?) {
    @JvmField var cameras: List<CameraConfigEntry>? = null
    @JvmField var error: Throwable? = null

    fun updateCameras(cameras: List<CameraConfigEntry>?, error: Throwable?) {
        this.cameras = cameras
        this.error = error
    }
}
