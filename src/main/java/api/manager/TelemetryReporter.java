package api.manager;

import android.os.Handler;
import android.os.SystemClock;

import app.connection.RootTelemetryHolder;
import app.tasks2.OnCompleteListener;
import app.tasks2.Task;
import app.tasks2.TaskImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;

public final class TelemetryReporter implements OnCompleteListener {
    public final long intervalMillis;
    public final int apiIndex;
    public final ClientKey apiKey;
    public final long startRealtime;
    public final ApiConnectionManager api;

    public TelemetryReporter(ApiConnectionManager api, int apiIndex, ClientKey apiKey, long intervalMillis, long startRealtime) {
        this.api = api;
        this.apiIndex = apiIndex;
        this.apiKey = apiKey;
        this.intervalMillis = intervalMillis;
        this.startRealtime = startRealtime;
    }

    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(ConnectionTracker tracker, com.google.android.gms.common.internal.a_2 client, int i) {
        int[] iArr;
        zzk telemetry = client.O;
        ConnectionTelemetryConfiguration config = telemetry == null ? null : telemetry.d;
        if (config == null) {
            return null;
        }
        if (config.b) {
            iArr = config.d;
            if (iArr != null) {
                // The method must be in the include list.
                boolean found = false;
                for (int z = 0; z < iArr.length; z++) {
                    if (iArr[z] == i) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return null;
                }
            } else {
                // Otherwise it must not be in the exclude list.
                iArr = config.x;
                if (iArr != null) {
                    for (int z = 0; z < iArr.length; z++) {
                        if (iArr[z] == i) {
                            return null;
                        }
                    }
                }
            }
            if (tracker.attempts < config.e) {
                return config;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        if (!this.api.shouldSendTelemetry()) {
            return;
        }
        RootTelemetryConfiguration config = RootTelemetryHolder.getInstance().config;
        if (config != null && !config.b) {
            return;
        }
        ConnectionTracker tracker = (ConnectionTracker) this.api.clients.get(this.apiKey);
        if (tracker == null) {
            return;
        }
        com.google.android.gms.common.api.c_2 client = tracker.client;
        if (!(client instanceof com.google.android.gms.common.internal.a_2)) {
            return;
        }
        com.google.android.gms.common.internal.a_2 gmsClient = (com.google.android.gms.common.internal.a_2) client;
        int resultCode = 0;
        boolean timingEnabled = this.intervalMillis > 0L;
        int clientVersion = gmsClient.J;
        int statusCode = 100;
        int telemetryVersion;
        int batchPeriod;
        int maxCalls;
        if (config != null) {
            timingEnabled &= config.c;
            batchPeriod = config.d;
            maxCalls = config.e;
            telemetryVersion = config.a;
            if (gmsClient.O != null && !gmsClient.c()) {
                ConnectionTelemetryConfiguration telemetryConfiguration = getTelemetryConfiguration(tracker, gmsClient, this.apiIndex);
                if (telemetryConfiguration == null) {
                    return;
                }
                timingEnabled = telemetryConfiguration.c && this.intervalMillis > 0L;
                maxCalls = telemetryConfiguration.e;
            }
        } else {
            telemetryVersion = 0;
            maxCalls = 100;
            batchPeriod = 5000;
        }
        int elapsed = -1;
        if (task.isSuccessful()) {
            statusCode = 0;
        } else if (!((TaskImpl) task).cancelled) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.a;
                ConnectionResult connectionResult = status.d;
                resultCode = connectionResult != null ? connectionResult.b : -1;
            } else {
                statusCode = 101;
                resultCode = -1;
            }
        } else {
            resultCode = -1;
        }
        long intervalMillis;
        long currentTimeMillis;
        if (timingEnabled) {
            intervalMillis = this.intervalMillis;
            long startRealtime = this.startRealtime;
            currentTimeMillis = System.currentTimeMillis();
            elapsed = (int) (SystemClock.elapsedRealtime() - startRealtime);
        } else {
            intervalMillis = 0L;
            currentTimeMillis = 0L;
        }
        MethodInvocation invocation = new MethodInvocation(this.apiIndex, statusCode, resultCode, intervalMillis, currentTimeMillis, null, null, clientVersion, elapsed);
        TelemetryRequest telemetryRequest = new TelemetryRequest(invocation, telemetryVersion, batchPeriod, maxCalls);
        Handler handler = this.api.handler;
        handler.sendMessage(handler.obtainMessage(18, telemetryRequest));
    }
}
