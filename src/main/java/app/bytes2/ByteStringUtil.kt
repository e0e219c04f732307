/*
 * Provides helpers for okio byte strings: turning one hex character into its value, and finding
 * which segment of a SegmentedByteString holds a given byte. The file-level suppressions let this
 * code reach okio's internal directory and segments members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.bytes2

import apkmanager.stringen.v1.Hed77d8aa
import okio.SegmentedByteString

object ByteStringUtil {
    @JvmField
    val hexDigits: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @JvmStatic
    fun hexDigitValue(c: Char): Int {
        // Each upper bound is one past the range end ('9', 'f', 'F'). Example: '7' gives 55-48=7,
        // 'c' gives 99-87=12, 'C' gives 67-55=12.
        if ('0' <= c && c < ':') {
            return c.code - 48
        } else if ('a' <= c && c < 'g') {
            return c.code - 87
        } else if ('A' <= c && c < 'G') {
            return c.code - 55
        } else {
            throw IllegalArgumentException(StringBuilder(Hed77d8aa._se_v1("").intern()).append(c).toString())
        }
    }

    /** Binary-searches the segment directory for the segment that holds byte [pos]. */
    @JvmStatic
    fun segmentIndex(segmentedByteString: SegmentedByteString, pos: Int): Int {
        val directory: IntArray = segmentedByteString.directory
        // The directory starts with cumulative segment end offsets, so searching for pos+1 finds
        // the segment containing pos.
        val key = pos + 1
        val segmentCount = segmentedByteString.segments.size
        var low = 0
        var high = segmentCount - 1
        var index = 0
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            index = (low + high) ushr 1
            val value = directory[index]
            if (value < key) {
                low = index + 1
                continue
            }
            if (value <= key) {
                break
            }
            high = index - 1
        }
        return if (index >= 0) {
            index
        } else {
            // A miss gives -low-1, and inv() recovers low. Example: sizes 4 and 6 give ends 4,10;
            // pos 3 matches index 0, while pos 4 misses and gives 1.
            index.inv()
        }
    }
}
