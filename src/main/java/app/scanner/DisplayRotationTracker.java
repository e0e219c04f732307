package app.scanner;

// The display rotation last seen, and where to report a change.
public final class DisplayRotationTracker {
    public Object windowManager;
    public Object callback;
    public int lastRotation;

    public DisplayRotationTracker(Object windowManager, Object callback, int lastRotation) {
        this.windowManager = windowManager;
        this.callback = callback;
        this.lastRotation = lastRotation;
    }
}
