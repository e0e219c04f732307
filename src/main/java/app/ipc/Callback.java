/*
 * Callback contract carried over Binder: one call carries fixed primitives and a string, the other
 * an int and an optional Bundle.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;

public interface Callback extends IInterface {
    void onValues(int a, long b, boolean c, float d, double e, String f);

    void onBundle(int a, Bundle b);
}
