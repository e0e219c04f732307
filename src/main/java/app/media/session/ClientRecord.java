package app.media.session;

import android.os.IBinder;

/** A connected browser client: its callbacks; watches its binder's death. */
public class ClientRecord implements IBinder.DeathRecipient {
    public Object callbacks;

    @Override
    public void binderDied() {
    }
}
