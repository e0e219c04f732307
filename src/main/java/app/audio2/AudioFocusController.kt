/*
 * Holds the settings and mutable state for handling audio focus: an Android context, an optional
 * callback, a nullable audio manager and a focus-change listener, all fixed at construction,
 * alongside flags and integer modes that other code reads and updates.
 */
package app.audio2

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import flash.FlashQuirks

class AudioFocusController(
    context: Context,
    callback: FlashQuirks?,
    audioManager: AudioManager?,
    focusListener: AudioManager.OnAudioFocusChangeListener
) {
    val context: Context
    val callback: FlashQuirks?
    val audioManager: AudioManager?
    var focusState: Int = 0
    var delayed: Boolean = false
    /**
     * Null until a request is built; AudioFocusRequest exists only on API 26 and later.
     */
    var focusRequest: AudioFocusRequest? = null
    var paused: Boolean = false
    var pendingAction: Int = 0
    val focusListener: AudioManager.OnAudioFocusChangeListener
    var streamType: Int = 3
    var focusGainType: Int = 2
    var pauseGainType: Int = 2
    var lossGainType: Int = 1

    init {
        this.context = context
        this.callback = callback
        this.audioManager = audioManager
        this.focusListener = focusListener
    }

}
