package app.extractor;

/** Seek information of a stream. */
public interface Flags {
    long getDurationUs();
}
