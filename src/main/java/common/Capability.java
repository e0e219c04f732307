/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package common;

public interface Capability {
}
