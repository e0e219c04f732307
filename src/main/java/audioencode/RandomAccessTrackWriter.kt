/*
 * Writes encoded frames straight to a file, then on stop patches the total-sample count in the
 * FLAC STREAMINFO block at the file's start. Calls must go addTrack, start, writeSample, stop;
 * each is checked and throws otherwise. writeSample records the timestamp of the end-of-stream
 * buffer. stop multiplies it by the header's sample rate to get the count.
 */
package audioencode

import android.media.MediaCodec
import android.media.MediaFormat
import android.system.Os
import android.system.OsConstants
import apkmanager.stringen.v1.StringDecoder
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer

class RandomAccessTrackWriter(path: String) : FrameSink {

    @JvmField
    val file: RandomAccessFile = FrameSink.openFile(path)

    @JvmField
    var trackIndex: Int = -1
    /**
     * Stays -1 until an end-of-stream buffer arrives; while it is -1, stop skips the header patch.
     */
    @JvmField
    var presentationTimeUs: Long = -1
    @JvmField
    var started = false

    override fun release() {
        if (started) {
            stop()
        }
    }

    override fun start() {
        if (started) {
            throw Exception(StringDecoder._se_v1("").intern())
        }

        // Rewind and truncate any existing content
        Os.lseek(file.fd, 0, OsConstants.SEEK_SET)
        Os.ftruncate(file.fd, 0)
        started = true
    }

    override fun addTrack(format: MediaFormat): Int {
        if (started) {
            throw Exception(StringDecoder._se_v1("").intern())
        }

        if (trackIndex >= 0) {
            throw Exception(StringDecoder._se_v1("").intern())
        }

        trackIndex = 0
        return trackIndex
    }

    override fun writeSample(trackIndex: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (!started) {
            throw Exception(StringDecoder._se_v1("").intern())
        }

        if (this.trackIndex < 0) {
            throw Exception(StringDecoder._se_v1("").intern())
        }

        if (this.trackIndex != trackIndex) {
            throw Exception(StringDecoder._se_v1("").intern() + trackIndex)
        }

        Os.write(file.fd, buffer)

        // Only the end-of-stream buffer's time is kept, and stop treats it as the stream's total
        // duration.
        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            presentationTimeUs = bufferInfo.presentationTimeUs
        }
    }

    override fun stop() {
        if (!started) {
            val message = StringDecoder._se_v1("").intern()
            throw Exception(message)
        }

        started = false
        if (presentationTimeUs >= 0) {
            Os.lseek(file.fd, 0, OsConstants.SEEK_SET)

            // 42 bytes: the 4-byte marker, the 4-byte block header and the 34-byte STREAMINFO
            // body.
            val adts = ByteArray(42)

            val size = Os.read(file.fd, adts, 0, adts.size)
            if (size != adts.size) {
                throw IOException(StringDecoder._se_v1("").intern())
            }

            val syncWord = EMPTY_BYTES
            if (ByteBuffer.wrap(adts, 0, 4) != ByteBuffer.wrap(syncWord)) {
                throw IOException(StringDecoder._se_v1("").intern())
            }

            // The low seven bits are the block type, where 0 means STREAMINFO; the last-block flag
            // in the top bit is ignored.
            val id = adts[4].toInt() and 0x7F
            if (id != 0) {
                throw IOException(StringDecoder._se_v1("").intern())
            }

            val offset = ((adts[5].toInt() and 0xFF) shl 16) or
                    ((adts[6].toInt() and 0xFF) shl 8) or
                    (adts[7].toInt() and 0xFF)
            if (offset.toUInt() < 34u) {
                throw IOException(StringDecoder._se_v1("").intern())
            }

            // Holds the 20-bit sample rate in hertz, taken from bytes 18 and 19 and the top nibble
            // of byte 20.
            val sampleRateIndex = ((adts[18].toInt() and 0xFF) shl 12) or
                    ((adts[19].toInt() and 0xFF) shl 4) or
                    ((adts[20].toInt() and 0xFF) ushr 4)
            // E.g. 48000 Hz and an end time of 2,500,000 µs give 120,000 samples, which is
            // 0x1D4C0.
            val duration = sampleRateIndex.toUInt().toULong() * presentationTimeUs.toULong()
            val head = (duration / 1000000uL).toLong()
            if (head.toULong() >= (1uL shl 37)) {
                throw IOException(StringDecoder._se_v1("").intern() + head.toULong().toString(10))
            }

            // The count is 36 bits: the low nibble of byte 21, whose high nibble is kept, plus
            // bytes 22 to 25; 0x1D4C0 becomes nibble 0 and bytes 00 01 D4 C0.
            adts[21] = ((adts[21].toInt() and 0xF0) or ((head ushr 32) and 0xFL).toInt()).toByte()
            adts[22] = ((head.toULong() shr 24) and 0xFFu).toByte()
            adts[23] = ((head.toULong() shr 16) and 0xFFu).toByte()
            adts[24] = ((head.toULong() shr 8) and 0xFFu).toByte()
            adts[25] = (head.toULong() and 0xFFu).toByte()
            // Only these five bytes are rewritten; the rest of the header and the frames stay as
            // written.
            Os.lseek(file.fd, 21, OsConstants.SEEK_SET)

            val bytesWritten = Os.write(file.fd, adts, 21, 5)
            if (bytesWritten != 5) {
                throw IOException(StringDecoder._se_v1("").intern())
            }
        }

        file.close()
    }

    companion object {
        @JvmField
        val EMPTY_BYTES = byteArrayOf(0x66, 0x4C, 0x61, 0x43) // FLAC stream marker
    }
}
