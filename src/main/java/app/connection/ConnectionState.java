/*
 * Shared binding state for one ConnectionKey, fanning a single Android service connection out to
 * every ServiceConnection in the connections map. bind sets state 3, binds with the key's Intent
 * and schedules the owner's timeout message. The connect and disconnect callbacks run under the
 * owner's connectionStates lock, cancel that timeout and forward the event to each registered
 * connection. state moves 2 → 3 on bind, to 1 when connected, and back to 2 on failure or
 * disconnect.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionState implements ServiceConnection {
    /**
     * True only while bindService has succeeded and no unbind has followed; ConnectionHandler
     * reads it to decide whether to unbind.
     */
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;
    public final Flags owner;
    public final ConnectionKey key;
    /**
     * Only the values are used, each treated as a ServiceConnection that receives forwarded
     * callbacks.
     */
    public final HashMap connections;
    public int state;

    public ConnectionState(Flags owner, ConnectionKey key) {
        this.owner = owner;
        this.key = key;
        this.connections = new HashMap();
        this.state = 2;
    }

    /**
     * The tag and executor arguments are not used here.
     */
    public final void bind(String tag, Executor executor) {
        this.state = 3;
        StrictMode.VmPolicy oldVmPolicy = StrictMode.getVmPolicy();
        // On Android 12 and later, unsafe intent launch is permitted for the bind; the previous VM
        // policy comes back in finally, even if binding throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(oldVmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            Flags flags = this.owner;
            ConnectionTracker tracker = flags.connectionTracker;
            Context context = flags.context;
            Intent intent = this.key.toIntent(context);
            // The flag value 4225 is passed to bindService as given.
            boolean bindResult = tracker.bindService(context, intent, this, 4225);
            this.bound = bindResult;
            if (bindResult) {
                // Time out the binding if no connection arrives in time
                Message msg = this.owner.handler.obtainMessage(1, this.key);
                this.owner.handler.sendMessageDelayed(msg, this.owner.bindTimeoutMillis);
            } else {
                // A failed bind goes back to state 2 and is unbound so the tracker keeps no record
                // of it; an IllegalArgumentException from that unbind is ignored.
                this.state = 2;
                try {
                    Flags flags3 = this.owner;
                    flags3.connectionTracker.unbindService(flags3.context, this);
                } catch (IllegalArgumentException e2) {
                    // ignored
                }
            }
        } finally {
            StrictMode.setVmPolicy(oldVmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder2) {
        Flags flags = this.owner;
        Object lock = flags.connectionStates;
        synchronized (lock) {
            // Cancels the timeout so ConnectionHandler does not force a disconnect after a
            // successful connect.
            this.owner.handler.removeMessages(1, this.key);
            this.binder = binder2;
            this.componentName = component;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(component, binder2);
            }
            // State becomes 1 only after every registered connection has been told.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        Flags flags = this.owner;
        Object lock = flags.connectionStates;
        synchronized (lock) {
            // A disconnect also cancels any pending timeout, because the outcome of the bind is
            // known.
            this.owner.handler.removeMessages(1, this.key);
            this.binder = null;
            this.componentName = component;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(component);
            }
            this.state = 2;
        }
    }

    /**
     * A dead binding is handled exactly like a disconnect: state returns to 2 and listeners are
     * told.
     */
    @Override
    public final void onBindingDied(ComponentName name) {
        onServiceDisconnected(name);
    }
}
