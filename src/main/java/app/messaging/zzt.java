package app.messaging;

/** A failed request to the Play services messaging peer (its error code and message). */
public final class zzt extends Exception {
    public final int errorCode;

    public zzt(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
