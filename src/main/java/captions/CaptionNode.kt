/*
 * Models a TTML node tree and walks it to find three things: the times at which cues change, the
 * images shown at a given time, and the text of each region at a given time. A node with an empty
 * region id takes its parent's region. Text is gathered into one TextCueBuilder per region, kept
 * in a TreeMap.
 */
package captions

import android.text.SpannableStringBuilder
import android.util.Pair
import androidx.media3.common.C
import cues.TextCueBuilder
import java.util.TreeMap
import java.util.TreeSet

/** A TTML node: a tag with its times and region, or a text run; children in order. */
class CaptionNode(
    @JvmField val tag: String?,
    @JvmField val text: String?,
    @JvmField val startTimeUs: Long,
    @JvmField val endTimeUs: Long,
    @JvmField val regionId: String,
    @JvmField val imageId: String?
) {
    @JvmField val children = ArrayList<CaptionNode>()

    /**
     * Start is inclusive and end is exclusive, and UNSET leaves that side open: with start 1000
     * and end 2000, a node is active at 1000 but not at 2000.
     */
    fun isActive(timeUs: Long) =
        (startTimeUs == UNSET || startTimeUs <= timeUs) && (endTimeUs == UNSET || timeUs < endTimeUs)

    fun collectTimes(out: TreeSet<Long>, descendsPNode: Boolean) {
        val isP = tag == "p"
        // Times count only inside a p subtree or on a div that carries an image.
        if (descendsPNode || isP || (tag == "div" && imageId != null)) {
            if (startTimeUs != UNSET) out.add(startTimeUs)
            if (endTimeUs != UNSET) out.add(endTimeUs)
        }
        for (child in children) child.collectTimes(out, descendsPNode || isP)
    }

    fun collectImages(timeUs: Long, inheritedRegion: String, out: MutableList<Any?>) {
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        if (isActive(timeUs) && tag == "div" && imageId != null) {
            out.add(Pair(region, imageId))
            // An active image div is reported once, and its children are not searched.
            return
        }
        for (child in children) child.collectImages(timeUs, region, out)
    }

    fun collectCues(timeUs: Long, descendsPNode: Boolean, inheritedRegion: String, out: TreeMap<Any?, Any?>) {
        if (!isActive(timeUs)) return
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        when {
            text != null -> if (descendsPNode) textOf(region, out).append(text)
            tag == "br" -> if (descendsPNode) textOf(region, out).append('\n')
            tag == "metadata" -> {}
            else -> {
                for (child in children) child.collectCues(timeUs, descendsPNode || tag == "p", region, out)
                if (tag == "p") {
                    val sb = textOf(region, out)
                    // Each paragraph ends its region's text with one newline, unless that text is
                    // empty or already ends in a newline.
                    if (sb.isNotEmpty() && sb[sb.length - 1] != '\n') sb.append('\n')
                }
            }
        }
    }

    /** Styles are not modelled: the cues keep their text as collected. */
    fun applyStyles(timeUs: Long, globalStyles: Map<Any?, Any?>, regions: Map<Any?, Any?>, inheritedRegion: String, out: Map<Any?, Any?>) {
    }

    private fun textOf(region: String, out: TreeMap<Any?, Any?>): SpannableStringBuilder {
        val builder = out.getOrPut(region) { TextCueBuilder().apply { text = SpannableStringBuilder() } } as TextCueBuilder
        return builder.text as SpannableStringBuilder
    }

    companion object {
        const val UNSET = C.TIME_UNSET
    }
}
