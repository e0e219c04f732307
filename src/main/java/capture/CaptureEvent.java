/*
 * An empty interface, declaring no methods, in the capture package.
 */
package capture;

public interface CaptureEvent {
}
