package cues

/** Builds a text cue. */
class TextCueBuilder {
    lateinit var text: CharSequence
    @JvmField var line = UNSET
    @JvmField var lineType = Int.MIN_VALUE
    @JvmField var lineAnchor = Int.MIN_VALUE
    @JvmField var position = UNSET
    @JvmField var size = UNSET
    @JvmField var textSize = UNSET
    @JvmField var textSizeType = Int.MIN_VALUE
    @JvmField var verticalType = Int.MIN_VALUE

    fun build() = TextCue(text, null, null, null, line, lineType, lineAnchor, position, Int.MIN_VALUE,
        textSizeType, textSize, size, UNSET, false, -16777216, verticalType, 0f)

    companion object {
        const val UNSET = -3.4028235E38f
    }
}
