/*
 * Handles the connection manager's delayed messages against the shared connectionStates map,
 * always under that map's lock. Message 1 is a bind timeout: if the keyed ConnectionState is still
 * at state 3, it is forced through onServiceDisconnected. Message 0 removes an entry whose
 * connections map is empty, unbinding it first if it is bound. Other message codes are left
 * unhandled.
 */
package app.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

public final class ConnectionHandler implements Handler.Callback {
    public final Flags owner;

    public ConnectionHandler(Flags owner) {
        this.owner = owner;
    }

    /**
     * Both messages carry the ConnectionKey as obj, so the same key both finds the map entry and
     * matches the removeMessages calls in ConnectionState.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        String prefix = StringDecoder._se_v1("").intern();
        int i = msg.what;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            // Binding timed out: treat the service as disconnected
            Flags flags = this.owner;
            Object lock = flags.connectionStates;
            synchronized (lock) {
                ConnectionKey key = (ConnectionKey) msg.obj;
                ConnectionState connection = (ConnectionState) this.owner.connectionStates.get(key);
                // States other than 3 mean the connect or disconnect callback already ran and
                // cancelled this timeout, so a late message is ignored.
                if (connection != null && connection.state == 3) {
                    String valueOf = String.valueOf(key);
                    Log.e(StringDecoder._se_v1("").intern(), valueOf.length() != 0 ? prefix.concat(valueOf) : new String(prefix), new Exception());
                    ComponentName component = connection.componentName;
                    // Before any callback arrives, componentName is still null, so a ComponentName
                    // is built from the key's package name.
                    if (component == null) {
                        String packageName = key.packageName;
                        Preconditions.checkNotNull(packageName);
                        component = new ComponentName(packageName, StringDecoder._se_v1("").intern());
                    }
                    connection.onServiceDisconnected(component);
                }
            }
            return true;
        }
        // Drop the connection state once nobody uses it
        Flags flags2 = this.owner;
        Object lock2 = flags2.connectionStates;
        synchronized (lock2) {
            ConnectionKey key2 = (ConnectionKey) msg.obj;
            ConnectionState connection2 = (ConnectionState) this.owner.connectionStates.get(key2);
            if (connection2 != null && connection2.connections.isEmpty()) {
                // The pending timeout for the key is removed before unbinding, so it cannot fire
                // for an entry that no longer exists.
                if (connection2.bound) {
                    connection2.owner.handler.removeMessages(1, connection2.key);
                    connection2.owner.connectionTracker.unbindService(connection2.owner.context, connection2);
                    connection2.bound = false;
                    connection2.state = 2;
                }
                // The entry is removed even when it was never bound.
                this.owner.connectionStates.remove(key2);
            }
        }
        return true;
    }
}
