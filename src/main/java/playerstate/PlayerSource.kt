package playerstate

import android.media.AudioDeviceInfo

/** The device the player's audio is routed to. */
class PlayerSource(@JvmField val device: AudioDeviceInfo)
