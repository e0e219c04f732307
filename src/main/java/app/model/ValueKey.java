package app.model;

/** Key of a value carried by an event. */
public interface ValueKey {
}
