/*
 * Declares an empty interface, so implementing types need no methods.
 */
package size;

public interface CandidateSize {
}
