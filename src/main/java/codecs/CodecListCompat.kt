/*
 * Gives indexed access to a codec list, with checks of whether a codec supports or requires a
 * feature for a MIME type.
 */
package codecs

import android.media.MediaCodecInfo

interface CodecListCompat {
    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    fun secureDecodersExplicit(): Boolean

    fun isFeatureSupported(mimeType: String?, codecName: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isFeatureRequired(codecName: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
