package app.media.session;

import androidx.media.MediaBrowserServiceCompat;

/** A browser connection: the client's package, pid and uid; drops itself from the service when its binder dies. */
public final class ConnectionRecord extends ClientRecord {
    public final MediaBrowserServiceCompat service;
    public final String packageName;
    public final int pid;
    public final int uid;

    public ConnectionRecord(MediaBrowserServiceCompat service, String packageName, int pid, int uid, MessengerClient client) {
        this.service = service;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.callbacks = client;
    }

    @Override
    public void binderDied() {
        androidx.media.BrowserConnections.e(service).remove(((MessengerClient) callbacks).messenger.getBinder());
    }
}
