package app.preview;

// The camera preview whose camera restarts when the display rotates.
public final class PreviewRotationCallback {
    public final Object preview;

    public PreviewRotationCallback(Object preview) {
        this.preview = preview;
    }
}
