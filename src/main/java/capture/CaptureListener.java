package capture;

/** Told when a capture has completed. */
public interface CaptureListener {
    void onCaptured(Object source);
}
