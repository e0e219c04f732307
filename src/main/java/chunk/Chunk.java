/*
 * Declares an empty final class with no fields or methods.
 */
package chunk;

public final class Chunk {
}
