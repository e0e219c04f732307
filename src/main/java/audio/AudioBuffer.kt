package audio

import java.nio.ByteBuffer

/** A buffer of audio bytes with its timestamp. */
class AudioBuffer(@JvmField val buffer: ByteBuffer, @JvmField val timestampUs: Long)
