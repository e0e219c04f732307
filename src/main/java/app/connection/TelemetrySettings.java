package app.connection;

/** Options of the telemetry logging API: the API name sent with each connection; {@code defaults} names none. */
public final class TelemetrySettings implements com.google.android.gms.common.api.b_2 {
    public static final TelemetrySettings defaults = new TelemetrySettings(null);
    public final String value;

    public TelemetrySettings(String value) {
        this.value = value;
    }
}
