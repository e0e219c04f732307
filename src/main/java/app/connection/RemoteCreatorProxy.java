package app.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelHelper;

import com.google.android.gms.common.internal.zax;

public final class RemoteCreatorProxy extends com.google.android.gms.internal.location.a_2 {
    public RemoteCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final h9.a_2 createView(h9.b_2 objectWrapper, zax zax) throws RemoteException {
        Parcel data = h();
        ParcelHelper.writeStrongInterface(data, objectWrapper);
        ParcelHelper.writeParcelable(data, zax);
        Parcel reply = Parcel.obtain();
        try {
            this.d.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        h9.a_2 remoteView = h9.b_2.m(reply.readStrongBinder());
        reply.recycle();
        return remoteView;
    }
}
