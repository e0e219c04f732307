/*
 * Receives a result as an integer code with an accompanying value.
 */
package events;

public interface Callback {
    void onResult(int code, Object value);
}
