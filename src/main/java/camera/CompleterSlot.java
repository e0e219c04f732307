package camera;

/** Holds the completer of a pending camera operation (b). */
public final class CompleterSlot {
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer b;
}
