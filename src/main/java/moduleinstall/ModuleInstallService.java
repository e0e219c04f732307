package moduleinstall;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy of the module install service: h() starts a request, i() sends it one-way.
public final class ModuleInstallService {
    private final IBinder remote;
    private final String descriptor;

    public ModuleInstallService(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel h() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void i(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
