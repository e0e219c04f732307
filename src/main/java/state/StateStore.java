/*
 * An empty public class with no members, open to subclassing.
 */
package state;

public class StateStore {
}
