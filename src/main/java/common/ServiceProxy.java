package common;

import android.os.IBinder;

/** Client side of a remote ServiceInterface: its binder, interface descriptor and transaction kind. */
public final class ServiceProxy implements ServiceInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public ServiceProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
