package encoding;

// Clock giving microsecond time since boot (uptime and realtime).
public interface TimeSource {
    long uptimeUs();

    long realtimeUs();
}
