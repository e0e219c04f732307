/*
 * Declares a binder interface that returns a remote view wrapper and an integer version.
 */
package app.connection;

import android.os.IInterface;
import android.os.RemoteException;

public interface CreatorInterface extends IInterface {
    com.google.android.gms.dynamic.IObjectWrapper getRemoteView() throws RemoteException;
    int getVersion() throws RemoteException;
}
