/*
 * Declares an empty final class with no members of its own.
 */
package crypto;

public final class CursorHolder {
}
