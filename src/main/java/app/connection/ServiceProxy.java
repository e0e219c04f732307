/*
 * Wraps a binder and sends one service request through it, passing a callback binder so the other
 * side can answer later.
 */
package app.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class ServiceProxy implements IInterface {
    public final IBinder binder;

    public ServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void getService(ClientCallbackStub clientCallbackStub, GetServiceRequest getServiceRequest) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(Hed77d8aa._se_v1("").intern());
                obtain.writeStrongBinder(clientCallbackStub);
                // Marks the request as non-null before its fields are written, as AIDL-generated
                // code does for a parcelable argument.
                obtain.writeInt(1);
                getServiceRequest.writeToParcel(obtain, 0);
                this.binder.transact(46, obtain, obtain2, 0);
                // Rethrows an exception reported remotely; the finally block recycles both parcels
                // either way.
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so it never fails and the original throwable
        // leaves unchanged.
        throw (T) thrown;
    }
}
