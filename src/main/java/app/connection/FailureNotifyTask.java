package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class FailureNotifyTask extends PendingRequest {
    public final BaseGmsClient client3;

    public FailureNotifyTask(BaseGmsClient client2, int statusCode) {
        super(client2, statusCode, null);
        client3 = client2;
    }

    @Override
    public final void onFailure(ConnectionResult result) {
        client3.B.a(result);
        System.currentTimeMillis();
    }

    @Override
    public final boolean isReady() {
        client3.B.a(ConnectionResult.e);
        return true;
    }
}
