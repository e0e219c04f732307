/*
 * Picks the messaging endpoint from the binder's interface descriptor, so after construction
 * exactly one of the two fields is set and the other is null.
 */
package config;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.cloudmessaging.zzd;

/** The messaging peer's endpoint: a plain Messenger or Play services' messenger wrapper, by the binder's interface. */
public final class ConfigSource {
    public final Object messenger;
    public final Object messengerWrapper;

    public ConfigSource(IBinder binder) throws RemoteException {
        // Reading the descriptor is itself a remote call and can throw RemoteException.
        String descriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            messenger = new Messenger(binder);
            messengerWrapper = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            messenger = null;
            messengerWrapper = new zzd(binder);
        } else {
            // Any other descriptor, including null, makes construction fail.
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
    }
}
