package app.dynamic;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.DynamicLoaderProxy;
import app.wrapper.ObjectWrapper;
import app.parcel.ParcelHelper;

public final class RemoteLocationProxyV1
        extends com.google.android.gms.internal.location.a_2 {

    public RemoteLocationProxyV1(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    public final DynamicLoaderProxy createLoader(
            ObjectWrapper context, String moduleId, int minimumVersion)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = j(parcel, 2);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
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
        Parcel reply = j(parcel, 8);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final DynamicLoaderProxy queryModule(
            ObjectWrapper context, String moduleId, int minimumVersion)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = j(parcel, 4);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final DynamicLoaderProxy queryModuleWithTimeout(
            ObjectWrapper context,
            String moduleId,
            boolean allowNonExactMatches,
            long timeoutMs)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(allowNonExactMatches ? 1 : 0);
        parcel.writeLong(timeoutMs);
        Parcel reply = j(parcel, 7);
        DynamicLoaderProxy result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
