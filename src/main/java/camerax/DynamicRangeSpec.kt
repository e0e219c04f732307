package camerax

/** A dynamic range: its encoding and bit depth. */
data class DynamicRangeSpec(@JvmField val encoding: Int, @JvmField val bitDepth: Int)
