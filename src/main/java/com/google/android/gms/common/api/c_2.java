package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

import common.ServiceInterface;

import java.util.Set;

/** A Play services API client as the connection manager drives it. */
public interface c_2 {
    /** Scopes used when connecting without sign-in. */
    Set getScopesForConnectionlessNonSignIn();

    /** Disconnects, giving the reason. */
    void disconnect(String reason);

    boolean isConnecting();

    void d();

    /** Starts connecting; the callbacks hear the outcome. */
    void connect(Object callbacks);

    /** Fetches the remote service with the account accessor and scopes. */
    void getRemoteService(ServiceInterface accessor, Set scopes);

    /** Minimum Play services version the client needs. */
    int getMinApkVersion();

    Feature[] getAvailableFeatures();

    /** Package of the service endpoint. */
    String getEndpointPackageName();

    /** Whether the client needs sign-in. */
    boolean requiresSignIn();

    void onUserSignOut(Object signOutCallbacks);

    boolean isConnected();

    void disconnect();
}
