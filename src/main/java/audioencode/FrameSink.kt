package audioencode

import android.media.MediaCodec
import android.media.MediaFormat
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

/** A single-track container writer fed by the audio encoder. */
interface FrameSink {
    /** True when each encoded packet must be wrapped with [wrapPacket] before it is written. */
    val isFrameHeaderRequired: Boolean get() = false

    fun start()

    fun stop()

    fun release()

    fun addTrack(format: MediaFormat): Int

    fun writeSample(trackIndex: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)

    fun wrapPacket(buffer: ByteBuffer, info: MediaCodec.BufferInfo): ByteArray = throw UnsupportedOperationException()

    companion object {
        /** Opens [path] for reading and writing, replacing an existing file. */
        @JvmStatic
        fun openFile(path: String): RandomAccessFile {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            return RandomAccessFile(file, "rw")
        }
    }
}
