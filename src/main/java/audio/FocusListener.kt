package audio

import android.media.AudioManager
import com.otaliastudios.transcoder.internal.MediaSessionController

/** Passes audio focus changes on to the controller's listeners; a lasting loss gives the focus up. */
class FocusListener(private val controller: MediaSessionController, private val kind: Int) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            controller.releaseAudioFocus()
        }
        controller.notifyListeners("onAudioFocusChanged", focusChange)
    }
}
