/*
 * Single-method callback that receives an untyped value, which may be any Object.
 */
package api.manager;

public interface ValueListener {

    void onValue(Object value);

}
