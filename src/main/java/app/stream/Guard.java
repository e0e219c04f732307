/*
 * Contract for marking a resource opened and closed, and for warning if it is still open.
 */
package app.stream;

public interface Guard {
    void close();

    void open(String closer);

    void warnIfOpen();
}
