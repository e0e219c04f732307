/*
 * Registers a client connection with a media browser service. It drops any record already stored
 * under the client's binder and takes the first pending record with the same uid out of the
 * service's pending list. It then builds a new ConnectionRecord, stores it under the binder and
 * links it to the binder's death.
 */
package app.media.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.BrowserConnections;
import androidx.media.MediaBrowserServiceCompat;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.Iterator;

import app.wrapper.DispatchHolder;

public final class ConnectionRegisterTask implements Runnable {

    public final int uid;
    public final String packageName;
    public final int pid;
    public final DispatchHolder owner;
    public final MessengerClient client;

    public ConnectionRegisterTask(int uid, int pid, Bundle rootHints, DispatchHolder owner,
                                  String packageName, MessengerClient client) {
        this.owner = owner;
        this.client = client;
        this.uid = uid;
        this.packageName = packageName;
        this.pid = pid;
    }

    @Override
    public final void run() {
        MessengerClient client = this.client;
        IBinder binder = client.messenger.getBinder();
        Object owner = this.owner.target;
        BrowserConnections.e((MediaBrowserServiceCompat) owner).remove(binder);
        String packageName = this.packageName;
        int pid = this.pid;
        int uid = this.uid;
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) this.owner.target;
        Iterator iterator = BrowserConnections.d(service).iterator();
        ConnectionRecord record = null;
        while (iterator.hasNext()) {
            ConnectionRecord pending = (ConnectionRecord) iterator.next();
            // Only the first pending record with a matching uid is used. Example: a pending record
            // with package p, pid 42 and uid 1000, met by a request with pid 0, gives a new record
            // with p and 42.
            if (pending.uid == uid) {
                // Reuse the pending record's identity when this request lacks one
                if (TextUtils.isEmpty(packageName) || pid <= 0) {
                    String pendingPackage = pending.packageName;
                    int pendingPid = pending.pid;
                    int pendingUid = pending.uid;
                    record = new ConnectionRecord(service, pendingPackage, pendingPid, pendingUid, client);
                }
                // The matched pending record is removed even when the request's own identity is
                // kept.
                iterator.remove();
                break;
            }
        }
        if (record == null) {
            record = new ConnectionRecord(service, packageName, pid, uid, client);
        }
        BrowserConnections.e(service).put(binder, record);
        try {
            // Registers the record as the binder's death recipient; if the binder is already dead,
            // the RemoteException is only logged and the record stays in the map.
            binder.linkToDeath(record, 0);
        } catch (RemoteException exception) {
            Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
        }
    }
}
