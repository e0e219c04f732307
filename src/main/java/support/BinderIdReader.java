package support;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads a device id from a vendor service's binder. */
public interface BinderIdReader {
    String read(IBinder binder) throws RemoteException;
}
