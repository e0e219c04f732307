package telemetry;

// Connected telemetry client: o() is its service.
public final class TelemetryClient {
    private final TelemetryService service;

    public TelemetryClient(TelemetryService service) {
        this.service = service;
    }

    public TelemetryService o() {
        return service;
    }
}
