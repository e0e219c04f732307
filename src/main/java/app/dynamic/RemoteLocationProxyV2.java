package app.dynamic;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.DynamicLoaderProxy;
import app.wrapper.ObjectWrapper;
import app.parcel.ParcelHelper;

public final class RemoteLocationProxyV2
        extends com.google.android.gms.internal.location.a_2 {

    public RemoteLocationProxyV2(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    public final DynamicLoaderProxy createLoaderWithCallback(
            ObjectWrapper context,
            String moduleId,
            int minimumVersion,
            ObjectWrapper callback)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        ParcelHelper.writeInterface(parcel, callback);
        Parcel reply = j(parcel, 2);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final DynamicLoaderProxy queryLoaderWithCallback(
            ObjectWrapper context,
            String moduleId,
            int minimumVersion,
            ObjectWrapper callback)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        ParcelHelper.writeInterface(parcel, callback);
        Parcel reply = j(parcel, 3);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
