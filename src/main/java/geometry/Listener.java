/*
 * Interface for adding and removing Event objects and reporting a string through id.
 */
package geometry;

public interface Listener {
    void addListener(Event event);

    String id();

    void removeListener(Event event);
}
