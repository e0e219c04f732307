/*
 * An empty class with no members of its own.
 */
package listeners;

public class ListenerHolder {
}
