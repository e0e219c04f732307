package recording

import android.graphics.Rect

/** An output of two cameras: the config for each. */
class OutputPair(@JvmField val first: Config, @JvmField val second: Config) {
    class Config(@JvmField val format: Int, @JvmField val cropRect: Rect, @JvmField val rotationDegrees: Int, @JvmField val mirroring: Boolean)
}
