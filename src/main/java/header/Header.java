/*
 * Empty final class with no fields or methods.
 */
package header;

public final class Header {
}
