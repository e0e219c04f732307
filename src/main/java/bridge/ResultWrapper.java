package bridge;

/** Hands a value or an error on to a ResultSink. */
public final class ResultWrapper {
    private ResultWrapper() {}

    public static void complete(Object value, ResultSink sink) {
        sink.onResult(value, null);
    }

    public static void fail(Throwable error, ResultSink sink) {
        sink.onResult(null, error);
    }
}
