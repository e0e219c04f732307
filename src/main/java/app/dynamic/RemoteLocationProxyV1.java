/*
 * Binder proxy that turns module-loader calls into Parcel transactions. Each method takes a Parcel
 * from k() and writes its arguments in a fixed order. It passes the Parcel with a transaction code
 * to j(), then reads a strong binder from the returned Parcel and wraps it as an IObjectWrapper.
 * The codes are 2, 8, 4 and 7, one per method, and the remote side must read the fields in the
 * same order they are written.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import app.parcel.ParcelHelper;

public final class RemoteLocationProxyV1
        extends com.google.android.gms.internal.location.a_2 {

    public RemoteLocationProxyV1(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    /**
     * Sends the context wrapper, module id and minimum version in that order under transaction
     * code 2.
     */
    public final IObjectWrapper createLoader(
            IObjectWrapper context, String moduleId, int minimumVersion)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = j(parcel, 2);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // Recycled only after the binder has been read; reading from a recycled Parcel is not
        // valid.
        reply.recycle();
        return result;
    }

    /**
     * Same fields as createLoader, with the callback wrapper written last, sent under code 8.
     */
    public final IObjectWrapper createLoaderWithCallback(
            IObjectWrapper context,
            String moduleId,
            int minimumVersion,
            IObjectWrapper callback)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        ParcelHelper.writeInterface(parcel, callback);
        Parcel reply = j(parcel, 8);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same fields and order as createLoader, but sent under code 4.
     */
    public final IObjectWrapper queryModule(
            IObjectWrapper context, String moduleId, int minimumVersion)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(minimumVersion);
        Parcel reply = j(parcel, 4);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper queryModuleWithTimeout(
            IObjectWrapper context,
            String moduleId,
            boolean allowNonExactMatches,
            long timeoutMs)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeInterface(parcel, context);
        parcel.writeString(moduleId);
        // The boolean goes over the wire as the int 1 or 0, followed by the timeout as a long,
        // under code 7.
        parcel.writeInt(allowNonExactMatches ? 1 : 0);
        parcel.writeLong(timeoutMs);
        Parcel reply = j(parcel, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
