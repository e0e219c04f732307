/*
 * Bridges Android's ServiceConnection callbacks for one client into messages on that client's
 * handler. A connected binder is stored as the client's service broker under serviceBrokerLock,
 * and then a FailureNotifyTask is posted. A null binder or a disconnect is reported through
 * handler messages instead. connectionId travels as arg1, so the handler can check which
 * connection a message refers to.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.a_2;

public final class ClientServiceConnection implements ServiceConnection {
    public final int connectionId;
    public final a_2 client;

    public ClientServiceConnection(a_2 client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        // A null binder means no usable service. If the client's state, read under its lock, is 3,
        // N is set and message 5 is sent; otherwise message 4 is sent. Both carry the current
        // disconnect count and API_UNAVAILABLE.
        if (binder == null) {
            a_2 client2 = this.client;
            Object lock = client2.lock;
            int state;
            synchronized (lock) {
                state = client2.state;
            }
            if (state == 3) {
                client2.N = true;
                Handler handler = client2.handler;
                handler.sendMessage(handler.obtainMessage(5, client2.disconnectCount.get(), ConnectionResult.API_UNAVAILABLE));
                return;
            }
            Handler handler2 = client2.handler;
            handler2.sendMessage(handler2.obtainMessage(4, client2.disconnectCount.get(), ConnectionResult.API_UNAVAILABLE));
            return;
        }
        a_2 client3 = this.client;
        Object lock2 = client3.serviceBrokerLock;
        synchronized (lock2) {
            a_2 client22 = this.client;
            // A ServiceProxy living in this process is reused as is; any other binder is wrapped
            // in a new ServiceProxy.
            IInterface iface = binder.queryLocalInterface(StringDecoder._se_v1("").intern());
            client22.serviceBroker = iface != null && (iface instanceof ServiceProxy) ? (ServiceProxy) iface : new ServiceProxy(binder);
        }
        a_2 client5 = this.client;
        int i2 = this.connectionId;
        // Posted as message 7 with status 0 and no Bundle.
        FailureNotifyTask task = new FailureNotifyTask(client5, 0);
        Handler handler3 = client5.handler;
        handler3.sendMessage(handler3.obtainMessage(7, i2, -1, task));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        a_2 client = this.client;
        Object lock = client.serviceBrokerLock;
        // The broker is cleared under the same lock that onServiceConnected uses to set it, so
        // readers never see a half-updated field.
        synchronized (lock) {
            a_2 client2 = this.client;
            client2.serviceBroker = null;
        }
        a_2 client3 = this.client;
        int i = this.connectionId;
        Handler handler = client3.handler;
        // Message 6 carries the connection id and 1 in arg2.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
