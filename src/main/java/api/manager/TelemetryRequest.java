package api.manager;

import com.google.android.gms.common.internal.MethodInvocation;

/** One method call to log: batched for {@code delayMillis} up to {@code maxBatchSize} calls of one version. */
public final class TelemetryRequest {
    public final MethodInvocation invocation;
    public final int version;
    public final long delayMillis;
    public final int maxBatchSize;

    public TelemetryRequest(MethodInvocation invocation, int version, long delayMillis, int maxBatchSize) {
        this.invocation = invocation;
        this.version = version;
        this.delayMillis = delayMillis;
        this.maxBatchSize = maxBatchSize;
    }
}
