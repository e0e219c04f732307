package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy of the location manager service.
public final class s_2 extends a_2 {
    public s_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }

    /** Sends a request that has no reply value. */
    public final void m(Parcel data, int code) throws RemoteException {
        j(data, code).recycle();
    }
}
