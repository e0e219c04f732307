/*
 * Builds a Play services client, passing 44 to the superclass, that always requires sign-in; it
 * turns a bound IBinder into a SignInServiceProxy and supplies an extras Bundle that records the
 * settings' package name when it differs from the app's own.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;

import settings.ClientSettings;

/// Client for Google Sign-in.
public final class SignInClient extends com.google.android.gms.common.internal.a_2 implements com.google.android.gms.common.api.c_2 {
    public final boolean enabled;
    public final ClientSettings options;
    public final Bundle extras;
    public final Integer clientId;

    public SignInClient(Context context, Looper looper, ClientSettings options, Bundle extras, f_2 callbacks, g_2 listener) {
        super(context, looper, 44, options, callbacks, listener);

        this.enabled = true;
        this.options = options;
        this.extras = extras;
        // clientId copies options.sessionId once at construction, so a later reassignment of that
        // field on the settings object is not seen here.
        this.clientId = this.options.sessionId;
    }

    // region Overrides

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresSignIn() {
        return this.enabled;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) return null;
        String descriptor = Hed77d8aa._se_v1("").intern();
        IInterface iface = binder
                .queryLocalInterface(descriptor);
        // Reuses the local interface only when it is already a SignInServiceProxy; otherwise wraps
        // the binder in a new proxy with the same descriptor and type 2.
        return iface instanceof SignInServiceProxy ?
                (SignInServiceProxy) iface :
                new SignInServiceProxy(binder, descriptor, 2);
    }

    @Override
    public final Bundle n() {
        String str = this.options.packageName;
        boolean equal = this.context.getPackageName().equals(str);
        Bundle bundle = this.extras;
        // The extras Bundle itself is modified and returned, so the added entry stays on
        // this.extras for every later call.
        if (!equal) bundle.putString(Hed77d8aa._se_v1("").intern(), str);
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return Hed77d8aa._se_v1("").intern();
    }

    @Override
    public final String q() {
        return Hed77d8aa._se_v1("").intern();
    }

    // endregion
}
