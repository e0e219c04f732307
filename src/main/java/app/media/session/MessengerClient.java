/*
 * Wraps the Messenger whose binder keys a client's connection record.
 */
package app.media.session;

import android.os.Messenger;

public final class MessengerClient implements ClientCallbacks {

    public final Messenger messenger;

    public MessengerClient(Messenger messenger) {
        this.messenger = messenger;
    }
}
