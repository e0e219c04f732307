package imaging;

// A camera value read by Dart (an exposure step or zoom ratio).
public final class Metric {
    public final Number value;

    public Metric(Number value) {
        this.value = value;
    }
}
