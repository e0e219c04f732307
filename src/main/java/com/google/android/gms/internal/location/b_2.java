/*
 * Base for a Binder service stub. It registers itself under a descriptor. For each incoming
 * transaction it either lets Binder handle a system code or checks the caller's interface token,
 * then passes the call to the subclass's k.
 */
package com.google.android.gms.internal.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder stub base: checks the interface token and hands each transaction to k.
public abstract class b_2 extends Binder implements IInterface {
    /**
     * attachInterface records the descriptor, so getInterfaceDescriptor in onTransact returns it.
     */
    public b_2(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean k(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are Binder's reserved system transactions. If the superclass
        // handles one, the call ends here; otherwise it still falls through to k.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // For user codes the caller must have written the matching token first, or
            // enforceInterface throws SecurityException.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return k(code, data, reply);
    }
}
