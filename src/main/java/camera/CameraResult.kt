package camera

/** The outcome of a focus and metering action. */
class CameraResult(@JvmField val isFocusSuccessful: Boolean)
