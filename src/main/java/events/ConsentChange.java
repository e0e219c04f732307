package events;

// Event published when the data-collection default changes.
public final class ConsentChange {
    public final Object payload;

    public ConsentChange(Object payload) {
        this.payload = payload;
    }
}
