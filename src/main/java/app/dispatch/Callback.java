package app.dispatch;

/** Told when all of a CursorHolder's pending steps are done. */
public interface Callback {
    void onComplete();
}
