package mediautil

import android.media.AudioDeviceInfo
import playerstate.PlayerSource

object AudioChannelMapper {
    /** True when the routed device is among the removed ones. */
    @JvmStatic
    fun matchesRemoved(source: PlayerSource?, removed: Array<AudioDeviceInfo>): Boolean =
        source != null && removed.any { it == source.device }
}
