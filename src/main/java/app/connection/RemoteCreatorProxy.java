/*
 * Sends a view-creation call across a binder: the context wrapper and the button options are
 * written into a parcel, transaction 2 is made, and the returned binder is wrapped as an
 * IObjectWrapper.
 */
package app.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelHelper;

import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteCreatorProxy extends com.google.android.gms.internal.location.a_2 {
    public RemoteCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper createView(IObjectWrapper objectWrapper, zax zax) throws RemoteException {
        Parcel data = k();
        ParcelHelper.writeInterface(data, objectWrapper);
        ParcelHelper.writeParcelable(data, zax);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(2, data, reply, 0);
            // readException rethrows an exception reported by the remote side, so the reply binder
            // is read only after that check passes.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        IObjectWrapper remoteView = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remoteView;
    }
}
