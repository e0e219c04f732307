package video

/** A camera entry in a session set. */
class CameraEntry(@JvmField val cameraId: String)
