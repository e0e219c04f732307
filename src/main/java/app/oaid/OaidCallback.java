/*
 * Receives the outcome of an OAID lookup: the identifier on success, or the exception.
 */
package app.oaid;

public interface OaidCallback {
    void onOAIDGetComplete(String oaid);
    void onOAIDGetError(Exception error);
}
