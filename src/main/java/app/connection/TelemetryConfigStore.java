package app.connection;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/** The telemetry configuration the Play services app last sent (the newest version wins). */
public final class TelemetryConfigStore {
    public static final RootTelemetryConfiguration defaultConfiguration = new RootTelemetryConfiguration(0, false, false, 0, 0);
    private static TelemetryConfigStore instance;
    public RootTelemetryConfiguration configuration;

    public static synchronized TelemetryConfigStore getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigStore();
        }
        return instance;
    }
}
