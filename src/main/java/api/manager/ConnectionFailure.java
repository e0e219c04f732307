/*
 * Pairs a connection result with an integer error code, checking the result with
 * Preconditions.checkNotNull before storing both.
 */
package api.manager;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailure {

    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        app.connection.Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

}
