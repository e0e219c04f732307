package clock;

/** System and elapsed-realtime clocks in microseconds. */
public interface ClockSource {
    long systemTimeMicros();

    long elapsedRealtimeMicros();
}
