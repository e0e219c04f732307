package app.connection;

import android.os.IInterface;
import android.os.RemoteException;

public interface CreatorInterface extends IInterface {
    h9.a_2 getRemoteView() throws RemoteException;
    int getVersion() throws RemoteException;
}
