/*
 * Client side of a Binder interface that registers a Callback with the object in remote using
 * transaction code 3, and unregisters one using code 2. Each call writes the interface token and
 * the callback's binder, blocks until the reply arrives, and rethrows any remote exception through
 * readException.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.Hed77d8aa;

public final class CallbackProxy implements RemoteInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void addCallback(Callback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(Hed77d8aa._se_v1("").intern());
            // A non-null callback must be a CallbackStub, which is a Binder, or this cast throws
            // ClassCastException; a null callback sends a null binder.
            data.writeStrongBinder(callback != null ? ((CallbackStub) callback) : null);
            // remote must be assigned before either call, otherwise transact throws
            // NullPointerException.
            if (!remote.transact(3, data, reply, 0)) {
                int fallback = StubBase.FALLBACK;
            }
            reply.readException();
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    public final void removeCallback(Callback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(Hed77d8aa._se_v1("").intern());
            data.writeStrongBinder(callback != null ? ((CallbackStub) callback) : null);
            if (!remote.transact(2, data, reply, 0)) {
                int fallback = StubBase.FALLBACK;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
