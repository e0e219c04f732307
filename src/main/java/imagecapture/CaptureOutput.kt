package imagecapture

import processing.Channel

/** The capture node's output: the image and postview edges and the formats. */
class CaptureOutput(
    @JvmField val imageEdge: Channel,
    @JvmField val postviewEdge: Channel,
    @JvmField val inputFormat: Int,
    @JvmField val outputFormats: List<Int>
)
