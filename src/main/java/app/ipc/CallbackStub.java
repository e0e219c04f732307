/*
 * Receiving side of Callback: a Binder that decodes incoming transactions and hands them to the
 * subclass's onValues (code 1) or onBundle (code 2).
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.Hed77d8aa;

abstract public class CallbackStub extends Binder implements Callback {
    public CallbackStub() {
        // attachInterface lets in-process callers asking for this descriptor get this object back
        // directly instead of a proxy.
        attachInterface(this, Hed77d8aa._se_v1("").intern());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = Hed77d8aa._se_v1("").intern();
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;

            case 1:
                // enforceInterface throws SecurityException if the parcel's token does not match
                // the descriptor.
                data.enforceInterface(descriptor);
                // Fields must be read in the order the sender wrote them: int, long, a boolean
                // sent as an int (nonzero means true), float, double, then string.
                this.onValues(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                reply.writeNoException();
                return true;

            case 2:
                data.enforceInterface(descriptor);
                // A leading int says whether a Bundle follows; 0 yields null.
                this.onBundle(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
