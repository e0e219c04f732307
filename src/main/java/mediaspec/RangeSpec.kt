package mediaspec

import android.util.Range

/** A media spec of two ranges and three optional values. */
data class RangeSpec(
    @JvmField val frameRate: Range<Int>,
    @JvmField val aspectRatio: Int?,
    @JvmField val quality: Int?,
    @JvmField val bitrate: Range<Int>,
    @JvmField val encodeFrameRate: Int?
)
