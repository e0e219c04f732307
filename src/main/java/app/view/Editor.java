package app.view;

// Feedback on scrolling: progress by some pixels, or a limit reached at the start or end.
public interface Editor {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
