/*
 * Keeps the last published audio capabilities and calls the listener only when a new value differs
 * from them.
 */
package playback

import android.content.Context
import androidx.media3.exoplayer.audio.AudioCapabilities
import playerstate.PlayerSource

/** Watches the audio route and publishes the capabilities when they change. */
class PlaybackSession(
    @JvmField val state: Context,
    @JvmField val player: Any,
    @JvmField var source: PlayerSource?,
    private val listener: (AudioCapabilities) -> Unit
) {
    @JvmField var capabilities: AudioCapabilities? = null

    fun release() {
        // Clearing capabilities makes the first publish after release always notify.
        source = null
        capabilities = null
    }

    fun publish(newCapabilities: AudioCapabilities) {
        // Compared with equals, so a new but equal object does not notify.
        if (newCapabilities != capabilities) {
            capabilities = newCapabilities
            listener(newCapabilities)
        }
    }
}
