/*
 * Reports a connection outcome to the client's connectionProgressCallbacks, as a failure result or
 * as success.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.a_2;

public final class FailureNotifyTask extends PendingRequest {
    public final a_2 client3;

    public FailureNotifyTask(a_2 client2, int statusCode) {
        super(client2, statusCode, null);
        client3 = client2;
    }

    /**
     * Passes the failure result to the callbacks unchanged.
     */
    @Override
    public final void onFailure(ConnectionResult result) {
        client3.connectionProgressCallbacks.a(result);
        System.currentTimeMillis();
    }

    /**
     * Always reports RESULT_SUCCESS and returns true, so this task never fails.
     */
    @Override
    public final boolean isReady() {
        client3.connectionProgressCallbacks.a(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
