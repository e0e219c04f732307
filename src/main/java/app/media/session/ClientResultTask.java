/*
 * Answers a media browser client on behalf of the owning service. run() looks up the client
 * messenger's binder in the service's connection map. When no connection is registered it logs a
 * warning that includes the client name; otherwise it sends a result to the ResultReceiver. In
 * both modes a registered client gets code -1 with no data.
 */
package app.media.session;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.BrowserConnections;
import androidx.media.MediaBrowserServiceCompat;

import apkmanager.stringen.v1.Hed77d8aa;

import app.wrapper.DispatchHolder;

public final class ClientResultTask implements Runnable {

    public final MessengerClient client;
    public final String clientName;
    public final DispatchHolder owner;
    public final ResultReceiver receiver;
    /**
     * 0 from the four-argument constructor, 1 from the five-argument one; run() treats any value
     * other than 0 like 1.
     */
    public final int mode;

    public ClientResultTask(DispatchHolder owner, MessengerClient client, String clientName, ResultReceiver receiver) {
        this.mode = 0;
        this.owner = owner;
        this.client = client;
        this.clientName = clientName;
        this.receiver = receiver;
    }

    public ClientResultTask(DispatchHolder owner, MessengerClient client, String clientName, Bundle bundle, ResultReceiver receiver) {
        this.mode = 1;
        this.owner = owner;
        this.client = client;
        this.clientName = clientName;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                IBinder binder = this.client.messenger.getBinder();
                Object owner = this.owner.target;
                // A lookup by binder in the service's connection map; null means this client has
                // no registered connection.
                ConnectionRecord info = (ConnectionRecord) BrowserConnections.e((MediaBrowserServiceCompat) owner).get(binder);
                if (info == null) {
                    String clientName = this.clientName;
                    StringBuilder message = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(clientName);
                    Log.w(Hed77d8aa._se_v1("").intern(), message.toString());
                } else {
                    ResultReceiver receiver = this.receiver;
                    if ((2 & 2) != 0) {
                        // A registered client gets result code -1 with no data.
                        receiver.send(-1, null);
                    } else {
                        Bundle result = new Bundle();
                        result.putParcelable(Hed77d8aa._se_v1("").intern(), null);
                        receiver.send(0, result);
                    }
                }
                return;
            }
            default: {
                IBinder binder = this.client.messenger.getBinder();
                Object owner = this.owner.target;
                ConnectionRecord info = (ConnectionRecord) BrowserConnections.e((MediaBrowserServiceCompat) owner).get(binder);
                if (info == null) {
                    String clientName = this.clientName;
                    StringBuilder message = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(clientName);
                    Log.w(Hed77d8aa._se_v1("").intern(), message.toString());
                } else {
                    // Mode 1 answers a registered client the same way, with code -1 and no data.
                    this.receiver.send(-1, null);
                }
                return;
            }
        }
    }
}
