/*
 * Turns a finished task into a method-invocation telemetry record for one API. onComplete checks
 * shouldSendTelemetry, the root configuration from TelemetryConfigStore, and the ConnectionTracker
 * registered under apiKey, whose client must be an a_2. It then derives status and result codes
 * from the task's outcome, adds timing when allowed, and sends a TelemetryRequest to the manager's
 * handler as message 18. getTelemetryConfiguration supplies the per-connection configuration and
 * applies its method filters.
 */
package api.manager;

import app.connection.TelemetryConfigStore;
import android.os.Handler;
import android.os.SystemClock;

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

    /**
     * Returns the client's connection configuration only if connectionInfo is set, method
     * invocation telemetry is enabled, the method key i passes the filters, and tracker.attempts
     * is still below the logging limit; every other case returns null. For example, an allowlist
     * of {3, 7} with i = 5 gives null, and when neither list is set any key passes.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(ConnectionTracker tracker, com.google.android.gms.common.internal.a_2 client, int i) {
        int[] iArr;
        zzk telemetry = client.connectionInfo;
        ConnectionTelemetryConfiguration config = telemetry == null ? null : client.getTelemetryConfiguration();
        if (config == null) {
            return null;
        }
        if (config.getMethodInvocationTelemetryEnabled()) {
            iArr = config.getMethodInvocationMethodKeyAllowlist();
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
                iArr = config.getMethodInvocationMethodKeyDisallowlist();
                if (iArr != null) {
                    for (int z = 0; z < iArr.length; z++) {
                        if (iArr[z] == i) {
                            return null;
                        }
                    }
                }
            }
            if (tracker.attempts < config.getMaxMethodInvocationsLogged()) {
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
        RootTelemetryConfiguration config = TelemetryConfigStore.getInstance().configuration;
        // A root configuration that disables method invocation telemetry stops here, while a
        // missing one falls through to the defaults below.
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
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
        // Root values set the batch period, batch size and version, and timing requires both a
        // positive interval and the root timing flag. When the client has connectionInfo and is
        // not connecting, its connection configuration must pass getTelemetryConfiguration or
        // nothing is sent; if it passes, it replaces the timing flag and maxCalls.
        if (config != null) {
            timingEnabled &= config.getMethodTimingTelemetryEnabled();
            batchPeriod = config.getBatchPeriodMillis();
            maxCalls = config.getMaxMethodInvocationsInBatch();
            telemetryVersion = config.getVersion();
            if (gmsClient.connectionInfo != null && !gmsClient.isConnecting()) {
                ConnectionTelemetryConfiguration telemetryConfiguration = getTelemetryConfiguration(tracker, gmsClient, this.apiIndex);
                if (telemetryConfiguration == null) {
                    return;
                }
                timingEnabled = telemetryConfiguration.getMethodTimingTelemetryEnabled() && this.intervalMillis > 0L;
                maxCalls = telemetryConfiguration.getMaxMethodInvocationsLogged();
            }
        } else {
            // Without a root configuration, fixed defaults apply: version 0, 100 calls and a 5000
            // ms batch period.
            telemetryVersion = 0;
            maxCalls = 100;
            batchPeriod = 5000;
        }
        int elapsed = -1;
        // Success gives status 0 with result 0. A non-cancelled ApiException gives its status code
        // and its connection result's code, or -1 when there is none. Any other exception gives
        // (101, -1), and a cancelled task keeps status 100 with result -1. Because of the cast, a
        // failed task must be a TaskImpl.
        if (task.isSuccessful()) {
            statusCode = 0;
        } else if (!((TaskImpl) task).cancelled) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                resultCode = connectionResult != null ? connectionResult.getErrorCode() : -1;
            } else {
                statusCode = 101;
                resultCode = -1;
            }
        } else {
            resultCode = -1;
        }
        long intervalMillis;
        long currentTimeMillis;
        // elapsed is measured on the monotonic elapsedRealtime clock from startRealtime. For
        // example, a start of 10000 and a current reading of 10250 give 250. The int cast wraps
        // past Integer.MAX_VALUE ms. Without timing, the interval and wall time are 0 and elapsed
        // stays -1.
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
        // The request goes to the manager's handler as message 18, so it is processed on that
        // handler's thread rather than inside this listener.
        handler.sendMessage(handler.obtainMessage(18, telemetryRequest));
    }
}
