/*
 * Marker interface with no members; implementing it only tags a type.
 */
package access;

public interface Permission {
}
