package app.connection;

import com.google.android.gms.common.ConnectionResult;

/** Hears how binding to the remote service went (a success result too); {@code a} is the clients' name for it. */
public interface ReferenceCounter {
    void onConnectionFailed(ConnectionResult result);

    default void a(ConnectionResult result) {
        onConnectionFailed(result);
    }
}
