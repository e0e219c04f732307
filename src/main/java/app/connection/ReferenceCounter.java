package app.connection;

import com.google.android.gms.common.ConnectionResult;

/** Hears how binding to the remote service went (a success result too). */
public interface ReferenceCounter {
    void onConnectionFailed(ConnectionResult result);
}
