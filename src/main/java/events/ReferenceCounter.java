package events;

// Receives published events.
public interface ReferenceCounter {
    void publish(ConsentChange change);
}
