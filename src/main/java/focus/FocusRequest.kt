/*
 * Bundles the audio focus settings and, on API 26 and above, builds the matching AudioFocusRequest
 * from them at construction. The attributes default to media usage when none are given.
 */
package focus

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import androidx.media.AudioAttributesCompat

/** An audio focus request: gain, listener (called on the handler), attributes; the platform request on API 26+. */
class FocusRequest(
    @JvmField val focusGain: Int,
    listener: AudioManager.OnAudioFocusChangeListener,
    @JvmField val handler: Handler,
    attributes: AudioAttributesCompat?,
    @JvmField val pauseWhenDucked: Boolean
) {
    @JvmField
    val attributes: AudioAttributesCompat = attributes ?: DEFAULT_ATTRIBUTES

    /**
     * When the object is constructed on the handler's looper, the listener is used as is;
     * otherwise each focus change is re-posted to the handler.
     */
    @JvmField
    val listener: AudioManager.OnAudioFocusChangeListener =
        if (handler.looper == android.os.Looper.myLooper()) listener
        else AudioManager.OnAudioFocusChangeListener { change -> handler.post { listener.onAudioFocusChange(change) } }

    @JvmField
    val platformRequest: Any? = if (Build.VERSION.SDK_INT >= 26) {
        // Here the constructor's listener parameter shadows the wrapped property, so the raw
        // listener is passed in; the platform already calls it on the given handler.
        AudioFocusRequest.Builder(focusGain)
            .setAudioAttributes(this.attributes.unwrap() as android.media.AudioAttributes)
            .setWillPauseWhenDucked(pauseWhenDucked)
            .setOnAudioFocusChangeListener(listener, handler)
            .build()
    } else null

    companion object {
        @JvmField
        val DEFAULT_ATTRIBUTES: AudioAttributesCompat = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA).build()
    }
}
