/*
 * Requests or abandons audio focus with a platform request; a null request throws
 * NullPointerException at the !! check.
 */
package focus

import android.media.AudioFocusRequest
import android.media.AudioManager

/** API 26+ focus calls. */
object FocusApi {
    @JvmStatic
    fun request(manager: AudioManager, request: AudioFocusRequest?): Int = manager.requestAudioFocus(request!!)

    @JvmStatic
    fun abandon(manager: AudioManager, request: AudioFocusRequest?): Int = manager.abandonAudioFocusRequest(request!!)
}
