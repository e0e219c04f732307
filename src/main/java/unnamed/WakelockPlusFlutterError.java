/*
 * A Throwable that carries an error code and an arbitrary details object beside its message.
 */
package unnamed;

public class WakelockPlusFlutterError extends Throwable {
    public final String code;
    public final Object details;

    public WakelockPlusFlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
