/*
 * An empty final class that declares no fields or methods, so instances carry no state.
 */
package app.features;

public final class SessionState {
}
