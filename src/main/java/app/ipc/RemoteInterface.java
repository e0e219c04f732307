/*
 * Marker Binder interface with no methods of its own; CallbackProxy and StubBase implement it.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
