/*
 * Wraps each encoded AAC packet in a seven-byte ADTS header built from the sample rate, audio
 * object type and channel configuration given at construction. start, addTrack, writeSample and
 * stop only check call order: one track, added before start, with samples accepted only while
 * started. The bytes leave through wrapPacket, which does not check that order.
 */
package audioencode

import android.media.MediaCodec
import android.media.MediaFormat
import apkmanager.stringen.v1.StringDecoder
import java.nio.ByteBuffer

class AdtsFrameEncoder(
    @JvmField val sampleRate: Int,
    @JvmField val audioObjectType: Int,
    @JvmField val channelConfig: Int
) : FrameSink {

    /**
     * An entry's position is the ADTS sampling frequency index, e.g. 44100 sits at 4 and 48000 at
     * 3.
     */
    @JvmField
    val samplingRateTable = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

    @JvmField
    var trackIndex = -1
    @JvmField
    var started: Boolean = false

    override val isFrameHeaderRequired: Boolean get() = true

    /**
     * Stops only when started, so releasing a sink that never started doesn't trip the check in
     * stop.
     */
    override fun release() {
        if (started) {
            stop()
        }
    }

    override fun start() {
        check(!started) {
            StringDecoder._se_v1("").intern()
        }
        started = true
    }

    override fun addTrack(format: MediaFormat): Int {
        check(!started) {
            StringDecoder._se_v1("").intern()
        }
        check(trackIndex < 0) {
            StringDecoder._se_v1("").intern()
        }

        trackIndex = 0
        return trackIndex
    }

    override fun writeSample(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        check(started) {
            StringDecoder._se_v1("").intern()
        }
        check(this.trackIndex >= 0) {
            StringDecoder._se_v1("").intern()
        }
        check(this.trackIndex == trackIndex) {
            StringDecoder._se_v1("").intern() + trackIndex
        }
    }

    /**
     * Consumes all remaining bytes of buffer; e.g. 44100 Hz, object type 2, two channels and a
     * 371-byte packet give frame length 378 and header FF F1 50 80 2F 5F FC.
     */
    override fun wrapPacket(buffer: ByteBuffer, info: MediaCodec.BufferInfo): ByteArray {
        val packetSize: Int = buffer.remaining()
        // Index of the sample rate in the table, or -1 when absent
        val encSamplingRateIndex: Int = run {
            var index = 0
            while (index < samplingRateTable.size && sampleRate != samplingRateTable[index]) {
                index++
            }

            if (index < samplingRateTable.size) index else -1
        }
        val adtsHeaderChannelBits = channelConfig
        val encSamplingRateIndexBits = encSamplingRateIndex shl 2
        val encAudioObjectTypeBits = (audioObjectType - 1) shl 6
        val headerSize = 7
        // The 13-bit length field counts the header too, so it holds packets of up to 8184 bytes.
        val frameLength = packetSize + headerSize
        // ADTS header: sync word, MPEG-4, no CRC; profile, rate index, channels; frame length; full buffer
        val adtsPacket = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(),
            (encAudioObjectTypeBits or encSamplingRateIndexBits or (adtsHeaderChannelBits shr 2)).toByte(),
            (((adtsHeaderChannelBits and 3) shl 6) or (frameLength shr 11)).toByte(),
            ((frameLength and 0x7FF) shr 3).toByte(),
            (((frameLength and 7) shl 5) or 0x1F).toByte(),
            0xFC.toByte()
        )
        val temp = ByteArray(packetSize)
        buffer.get(temp, 0, packetSize)
        // copyOf keeps the header and zero-fills the rest, which copyInto then overwrites with the
        // payload.
        val resultPacket = adtsPacket.copyOf(7 + packetSize)
        temp.copyInto(resultPacket, headerSize, 0, packetSize)
        return resultPacket
    }

    override fun stop() {
        check(started) {
            StringDecoder._se_v1("").intern()
        }
        started = false
    }
}
