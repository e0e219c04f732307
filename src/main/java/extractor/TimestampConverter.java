package extractor;

/** Maps a time in microseconds to the seek target (sample index, byte offset, ...) it lands on. */
public interface TimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
