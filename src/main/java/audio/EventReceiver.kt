/*
 * Maps broadcast intents to named notifications on a MediaSessionController, choosing the event by
 * the kind fixed at construction.
 */
package audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.otaliastudios.transcoder.internal.MediaSessionController

/** Media-button (kind 0) and becoming-noisy (kind 1) broadcasts, passed on to the controller's listeners. */
class EventReceiver(private val controller: MediaSessionController, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) {
            // An intent without a key event is ignored; otherwise its action and key code are
            // forwarded.
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
            controller.notifyListeners("onMediaButtonEvent", event.action, event.keyCode)
        } else {
            controller.notifyListeners("onBecomingNoisy")
        }
    }
}
