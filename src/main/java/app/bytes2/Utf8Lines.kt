/*
 * Reads one line from an okio Buffer when the caller already knows the newline's offset, and
 * exposes a constant string's UTF-8 bytes.
 */
package app.bytes2

import apkmanager.stringen.v1.Hed77d8aa
import okio.Buffer
import java.io.EOFException

object Utf8Lines {
    @JvmField
    val utf8Bytes: ByteArray = Hed77d8aa._se_v1("").intern().toByteArray(Charsets.UTF_8)

    /** Reads [n] bytes as UTF-8, dropping a trailing CR, and skips the terminator. */
    @JvmStatic
    @Throws(EOFException::class)
    fun readLine(source: Buffer, n: Long): String {
        // n is the offset of the line feed; when n is 0 the line is empty and only the terminator
        // is skipped.
        if (n > 0L) {
            val i = n - 1L
            // A carriage return before the line feed is left out of the text, and both bytes are
            // skipped together.
            if (source[i] == 13.toByte()) {
                val result: String = source.readString(i, Charsets.UTF_8)
                source.skip(2)
                return result
            }
        }
        val result: String = source.readString(n, Charsets.UTF_8)
        source.skip(1)
        return result
    }
}
