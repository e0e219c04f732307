package capture;

import java.util.concurrent.Future;

/** A capture waiting for its end: the callback told then, its timeout and its token. */
public class PendingCapture {
    public final Object lock = new Object();
    public Callback captureCallback;
    public Future<?> timeout;
    public Object captureToken;

    public void releaseTimeout() {
        timeout.cancel(false);
    }

    public interface Callback {
        void value(Object result, Object error);
    }
}
