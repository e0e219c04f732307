package app.cursor;

/** Walks timestamps; next() advances. */
public interface CursorHolder {
    boolean next();

    long getEarliestTimestamp();

    long getLatestTimestamp();
}
