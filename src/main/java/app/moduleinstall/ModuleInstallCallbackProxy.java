/*
 * Wraps a remote IBinder and descriptor as the service interface, adding nothing to its
 * superclass.
 */
package app.moduleinstall;

import android.os.IBinder;

public final class ModuleInstallCallbackProxy extends com.google.android.gms.internal.location.a_2 {
    public ModuleInstallCallbackProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
