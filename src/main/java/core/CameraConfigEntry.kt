package core

/** A set of camera ids that work together, and its config. */
class CameraConfigEntry(@JvmField val cameraIds: List<String>, @JvmField val config: Any?) {
    override fun toString() = "CameraConfigEntry$cameraIds"
}
