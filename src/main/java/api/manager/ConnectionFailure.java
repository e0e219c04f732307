package api.manager;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailure {

    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        v8.p_2.g(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

}
