/*
 * Binder-backed client for the module install service. It gives its superclass the service
 * descriptor, a minimum APK version and the supported features. It also turns the service binder
 * into a ModuleInstallCallbackProxy, reusing an in-process interface when one of that type is
 * registered for the same descriptor.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.Feature;

import gmsbase.ModuleInstallFeatures;

import settings.ClientSettings;

public final class ModuleInstallServiceClient extends com.google.android.gms.common.internal.a_2 {

    @Override
    public final int getMinApkVersion() {
        // Constant minimum version handed to the superclass.
        return 17895000;
    }

    // Reuses a local interface registered for the descriptor before wrapping the binder.
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }
        String descriptor = StringDecoder._se_v1("")
                .intern();
        IInterface localInterface = binder.queryLocalInterface(descriptor);
        // Only a local interface of the proxy type is reused; any other result, including null,
        // leads to a new proxy.
        if (localInterface instanceof ModuleInstallCallbackProxy) {
            return (ModuleInstallCallbackProxy) localInterface;
        }
        // The descriptor passed here is the same one used for the local lookup above.
        return new ModuleInstallCallbackProxy(binder, descriptor, 2);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Reports every feature in ModuleInstallFeatures.ALL_FEATURES as supported.
        return ModuleInstallFeatures.ALL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return StringDecoder._se_v1("")
                .intern();
    }

    @Override
    public final String q() {
        return StringDecoder._se_v1("")
                .intern();
    }

    @Override
    public final boolean r() {
        return true;
    }

    public ModuleInstallServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, com.google.android.gms.common.api.f_2 callbacks, com.google.android.gms.common.api.g_2 failureListener) {
        super(context, looper, i, clientSettings, callbacks, failureListener);
    }
}
