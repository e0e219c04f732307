package com.valsaza.webrtc.audio

import audio.output.AudioOutput

object AudioSwitchManager {
    /** Folds a device into a list, keeping each device once. */
    @JvmStatic
    fun addOnce(list: List<AudioOutput?>, device: AudioOutput): List<AudioOutput?> =
        if (device in list) list else list + device
}
