/*
 * Collects a cue's text and its placement fields, each starting unset. build() then fills every
 * other TextCue field with a fixed default, such as no bitmap, a black window colour and zero
 * shear.
 */
package cues

import android.graphics.Color
import androidx.media3.common.text.Cue

/** Builds a text cue. */
class TextCueBuilder {
    /**
     * build() throws UninitializedPropertyAccessException if text was never assigned.
     */
    lateinit var text: CharSequence
    @JvmField var line = UNSET
    @JvmField var lineType = Cue.TYPE_UNSET
    @JvmField var lineAnchor = Cue.TYPE_UNSET
    @JvmField var position = UNSET
    @JvmField var size = UNSET
    @JvmField var textSize = UNSET
    @JvmField var textSizeType = Cue.TYPE_UNSET
    @JvmField var verticalType = Cue.TYPE_UNSET

    fun build() = TextCue(text, null, null, null, line, lineType, lineAnchor, position, Cue.TYPE_UNSET,
        textSizeType, textSize, size, UNSET, false, Color.BLACK, verticalType, 0f)

    companion object {
        const val UNSET = Cue.DIMEN_UNSET
    }
}
