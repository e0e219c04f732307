package app.camera.core;

// A camera's state as observed: its type name (PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED).
public final class StateSnapshot {
    public final String type;

    public StateSnapshot(String type) {
        this.type = type;
    }
}
