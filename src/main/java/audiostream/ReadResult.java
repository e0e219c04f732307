package audiostream;

// One read of an audio stream: bytes read and the timestamp of the first frame.
public final class ReadResult {
    public final int size;
    public final long timestampNs;

    public ReadResult(int size, long timestampNs) {
        this.size = size;
        this.timestampNs = timestampNs;
    }
}
