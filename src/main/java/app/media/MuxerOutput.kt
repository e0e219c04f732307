/*
 * Writes encoded samples for a single track straight to the file descriptor of a RandomAccessFile
 * held in file, guarded by started and trackIndex. The expected order is addTrack, which hands out
 * index 0, then start, then writeSample calls, then stop or release, which clears started and
 * closes the file.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.system.ErrnoException
import android.system.Os
import apkmanager.stringen.v1.Hed77d8aa
import app.connection.Preconditions
import calls.ClientCall
import audioencode.FrameSink
import com.google.android.gms.common.Feature
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import unnamed.Helpers

class MuxerOutput : FrameSink {
    @JvmField
    var trackIndex: Int = -1
    @JvmField
    var started: Boolean = false
    @JvmField
    var pending: Any? = null
    @JvmField
    var file: Any? = null

    /**
     * Becomes false once pending is set, as in a copy made from an instance whose file held a
     * non-null Feature array.
     */
    override val isFrameHeaderRequired: Boolean get() {
        return pending == null
    }

    /**
     * Copies info.size bytes starting at info.offset into a new array, leaving the buffer
     * positioned at offset plus size.
     */
    override fun wrapPacket(buffer: ByteBuffer, info: MediaCodec.BufferInfo): ByteArray {
        val bytes = ByteArray(info.size)
        buffer.position(info.offset)
        buffer.get(bytes, 0, info.size)
        return bytes
    }

    @Throws(ErrnoException::class, IOException::class)
    override fun writeSample(track: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (!started) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        } else if (trackIndex < 0) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        } else if (trackIndex != track) {
            throw IllegalStateException(Helpers.concat(track.toString(), Hed77d8aa._se_v1("").intern()))
        } else {
            // Os.write sends the bytes between the buffer's current position and its limit; when
            // file holds anything other than a RandomAccessFile, the sample is dropped without
            // error.
            val output = file as? RandomAccessFile
            if (output != null) {
                Os.write(output.fd, buffer)
            }
        }
    }

    override fun addTrack(format: MediaFormat): Int {
        if (started) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        } else if (trackIndex >= 0) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        } else {
            trackIndex = 0
            return 0
        }
    }

    /**
     * Passes whether pending holds a ClientCall to Preconditions.checkArgument, then builds a new
     * instance: this one's file, read as a Feature array, becomes the copy's pending, and the copy
     * is started only if that array is non-null and this one is started.
     */
    fun copy(): MuxerOutput {
        val requiredType = pending as ClientCall?
        Preconditions.checkArgument(Hed77d8aa._se_v1("").intern(), requiredType != null)

        val features = file as Array<Feature>?
        val started = this.started
        val trackIndex = this.trackIndex
        // The copy keeps a reference to the instance it was made from.
        return MuxerOutput().apply {
            this.file = this@MuxerOutput
            pending = features
            this.started = features != null && started
            this.trackIndex = trackIndex
        }
    }

    override fun release() {
        // Stopping only when started lets release follow stop without throwing.
        if (this.started) {
            stop()
        }
    }

    override fun start() {
        if (this.started) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        }
        this.started = true
    }

    override fun stop() {
        if (!this.started) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        }
        this.started = false
        val writer = this.file as? RandomAccessFile
        writer?.close()
    }

    companion object {
        @JvmStatic
        fun create(): MuxerOutput {
            // Preset as started with track 0, so addTrack and start both throw on it and
            // writeSample accepts only track 0.
            return MuxerOutput().apply {
                started = true
                trackIndex = 0
            }
        }
    }
}
