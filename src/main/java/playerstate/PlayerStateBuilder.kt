package playerstate

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities

object PlayerStateBuilder {
    /** Audio capabilities of the routed device (or of the default route). */
    @JvmStatic
    fun build(context: Context, attributes: AudioAttributes, source: PlayerSource?): AudioCapabilities =
        AudioCapabilities.getCapabilities(context, attributes, source?.device)
}
