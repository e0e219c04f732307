package bridge;

/** Receives a call's value or its error. */
public interface ResultSink {
    void onResult(Object value, Throwable error);
}
