package callbacks;

/** Runs when a shutdown step ends: kind 2 completes the shutdown's completer. */
public final class ReleaseCallback implements Runnable {
    public final Object owner;
    public final int kind;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    public ReleaseCallback(Object owner, int kind, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.owner = owner;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
