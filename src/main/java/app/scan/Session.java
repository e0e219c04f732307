/*
 * Marker interface with no methods.
 */
package app.scan;

public interface Session {
}
