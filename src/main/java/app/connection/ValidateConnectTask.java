/*
 * Checks the binder from a service reply before the client uses it. isReady fails if the binder
 * cannot report its descriptor or reports one that differs from the client's. On success it builds
 * the service interface, moves the client's state from 2 or 3 to 4 and notifies the connection
 * callbacks. onFailure forwards a failure to the connection-failed listener, if one is set.
 */
package app.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.internal.a_2;

public final class ValidateConnectTask extends PendingRequest {
    public final IBinder stub;
    public final a_2 client2;

    public ValidateConnectTask(a_2 client2, int result, IBinder result2, Bundle result3) {
        super(client2, result, result3);
        this.client2 = client2;
        this.stub = result2;
    }

    /**
     * Without a listener, the failure is dropped here.
     */
    @Override
    public final void onFailure(ConnectionResult result) {
        ViewCreator wrapper = client2.connectionFailedListener;
        if (wrapper != null) {
            ((g_2) wrapper.remoteCreator).onConnectionFailed(result);
        }
        System.currentTimeMillis();
    }

    /**
     * Returns false on any failed check, with no state change, leaving the client in its previous
     * state.
     */
    @Override
    public final boolean isReady() {
        String tag = StringDecoder._se_v1("").intern();
        IBinder stub = this.stub;
        String descriptor;
        try {
            Preconditions.checkNotNull(stub);
            descriptor = stub.getInterfaceDescriptor();
        } catch (RemoteException remoteException) {
            Log.w(tag, StringDecoder._se_v1("").intern());
            return false;
        }
        // The descriptor must match exactly; the warning logs both the expected and the received
        // descriptor.
        if (!client2.getServiceDescriptor().equals(descriptor)) {
            String s2 = client2.getServiceDescriptor();
            Log.w(tag, new StringBuilder(StringDecoder._se_v1("").intern()).append(s2).append(StringDecoder._se_v1("").intern()).append(descriptor).toString());
            return false;
        }
        IInterface iface = client2.createServiceInterface(stub);
        // compareAndSetState is tried from state 2 and then from 3; if neither matches, or the
        // interface is null, nothing changes and false is returned.
        if (iface != null && (a_2.compareAndSetState(client2, 2, 4, iface) || a_2.compareAndSetState(client2, 3, 4, iface))) {
            // Clears the earlier result once the state has moved to 4, before the connected
            // callback runs.
            client2.lastConnectionResult = null;
            ViewCreator wrapper = client2.connectionCallbacks;
            if (wrapper != null) {
                ((f_2) wrapper.remoteCreator).onConnected();
            }
            return true;
        }
        return false;
    }
}
