package app.dynamic;

/** A module could not be loaded (the name the loader's callers use for it). */
public class DynamiteModule$LoadingException extends Exception {
    public DynamiteModule$LoadingException(String message, Object unused) {
        super(message);
    }

    public DynamiteModule$LoadingException(String message, Throwable cause, Object unused) {
        super(message, cause);
    }
}
