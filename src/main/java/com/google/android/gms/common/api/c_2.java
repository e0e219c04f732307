package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

import common.ServiceInterface;

import java.util.Set;

/** A Play services API client as the connection manager drives it. */
public interface c_2 {
    /** Scopes used when connecting without sign-in. */
    Set a();

    /** Disconnects, giving the reason. */
    void b(String reason);

    boolean c();

    void d();

    /** Starts connecting; the callbacks hear the outcome. */
    void e(Object callbacks);

    /** Fetches the remote service with the account accessor and scopes. */
    void f(ServiceInterface accessor, Set scopes);

    /** Minimum Play services version the client needs. */
    int g();

    Feature[] h();

    /** Package of the service endpoint. */
    String i();

    /** Whether the client needs sign-in. */
    boolean j();

    void k(Object signOutCallbacks);

    boolean isConnected();

    void disconnect();
}
