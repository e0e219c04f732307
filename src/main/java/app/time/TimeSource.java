/*
 * Supplies the current time in milliseconds to its callers.
 */
package app.time;

public interface TimeSource {
    long getCurrentTimeMillis();
}
