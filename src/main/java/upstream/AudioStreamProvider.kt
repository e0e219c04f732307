/*
 * Resamples 16-bit samples between buffers from one rate to another for a channel count.
 */
package upstream

import java.nio.ShortBuffer

interface AudioStreamProvider {
    fun resample(inputBuffer: ShortBuffer?, inSampleRateHz: Int, outputBuffer: ShortBuffer?, outSampleRateHz: Int, channels: Int)
}
