/*
 * Immutable audio format: source format, sample rate and channel count.
 */
package audio

class FormatSpec(
    @JvmField val sourceFormat: Int,
    @JvmField val sampleRate: Int,
    @JvmField val channelCount: Int,
)
