/*
 * Abstract Binder base for RemoteInterface whose only member is the constant FALLBACK, which the
 * static initializer sets to 0.
 */
package app.ipc;

import android.os.Binder;

abstract public class StubBase extends Binder implements RemoteInterface {
    public static final int FALLBACK;

    static {
        FALLBACK = 0;
    }
}
