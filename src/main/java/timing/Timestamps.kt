/*
 * Static getters over transcoder timing: presence flags from a TimingInfo, and audio or video
 * timestamps from a TimestampSource, which throw NullPointerException on a null source.
 */
package timing

import com.otaliastudios.transcoder.internal.TimestampSource
import com.otaliastudios.transcoder.internal.TimingInfo

/** Track presence and per-track timestamps. */
object Timestamps {
    @JvmStatic
    fun hasAudio(info: TimingInfo): Boolean = info.hasAudio

    @JvmStatic
    fun hasVideo(info: TimingInfo): Boolean = info.hasVideo

    @JvmStatic
    fun audioTimestamp(source: TimestampSource?): Any = source!!.audioUs

    @JvmStatic
    fun videoTimestamp(source: TimestampSource?): Any = source!!.videoUs
}
