package app.dispatch;

/** Counts pending steps; DispatchTask kind 0 counts one down and calls back at zero. */
public final class CursorHolder {
    public int pendingCount;
    public final Callback callback;

    public CursorHolder(int pendingCount, Callback callback) {
        this.pendingCount = pendingCount;
        this.callback = callback;
    }
}
