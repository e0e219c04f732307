package subtitle

/** A subtitle: its event times and the cues shown at a time. */
interface CueTimeline {
    fun getTimestamp(index: Int): Long
    fun findIndex(timeUs: Long): Int
    fun size(): Int
    fun buildTextBlocks(timeUs: Long): List<Any?>
}
