package embedding;

// Converts a time in microseconds to another time base.
public interface TimeConverter {
    Long convert(long timeUs);
}
