/*
 * Creates the client object for one API, chosen by the kind fixed at construction. Kind 1 gives a
 * sign-in client with an empty Bundle. Kind 3 gives a location service client that casts the
 * options and both callbacks to specific types. Every other kind gives a module-install client.
 */
package com.google.android.gms.internal.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import api.manager.ConnectionTracker;
import app.connection.TelemetrySettings;
import app.moduleinstall.ModuleInstallServiceClient;
import app.signin.SignInClient;
import location.LocationServiceClient;
import settings.ClientSettings;

/** Builds an API's client: sign-in (1), telemetry (3), module install (4). */
public final class c_2 {
    /**
     * Fixed per instance; it selects the branch that a takes.
     */
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public com.google.android.gms.common.api.c_2 a(Context context, Looper looper, ClientSettings settings, Object options,
            com.google.android.gms.common.api.f_2 callbacks, com.google.android.gms.common.api.g_2 failureListener) {
        switch (kind) {
            case 1:
                return new SignInClient(context, looper, settings, new Bundle(), callbacks, failureListener);
            case 3:
                // The casts throw ClassCastException unless the caller passes TelemetrySettings
                // options and ConnectionTracker callbacks.
                return new LocationServiceClient(context, looper, settings, (TelemetrySettings) options,
                        (ConnectionTracker) callbacks, (ConnectionTracker) failureListener);
            default:
                // Every kind other than 1 and 3, including 2, ends here; options is ignored on
                // this branch and on kind 1.
                return new ModuleInstallServiceClient(context, looper, 308, settings, callbacks, failureListener);
        }
    }
}
