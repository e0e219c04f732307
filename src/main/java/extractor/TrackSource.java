/*
 * An interface with no methods; implementers share only the type.
 */
package extractor;

public interface TrackSource {
}
