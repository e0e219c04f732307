package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.connection.ClientHandler;
import app.connection.ViewCreator;
import app.connection.ReferenceCounter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** Base of a Play services client bound to a remote service: state machine, callbacks, pending requests. */
public abstract class a_2 implements com.google.android.gms.common.api.c_2 {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final Object settings;
    public final ClientHandler handler;
    /** Guards {@code state} and the service. */
    public final Object lock = new Object();
    /** Pending requests not yet delivered. */
    public final ArrayList pendingRequests = new ArrayList();
    /** Connection callbacks and failure listener. */
    public final ViewCreator connectionCallbacks;
    public final ViewCreator connectionFailedListener;
    /** Minimum client version (telemetry). */
    public int J;
    public String attributionTag;
    /** Last connection result. */
    public ConnectionResult lastConnectionResult;
    public boolean N;
    /** Connection info from the service. */
    public volatile zzk connectionInfo;
    public final AtomicInteger disconnectCount = new AtomicInteger(0);
    /** Progress callbacks given to {@link #connect}. */
    public ReferenceCounter connectionProgressCallbacks;
    public int state = 1;
    public IInterface service;
    /** Guards {@code serviceBroker}, the service broker once bound. */
    public final Object serviceBrokerLock = new Object();
    public app.connection.ServiceProxy serviceBroker;

    public a_2(Context context, Looper looper, int serviceId, Object settings, f_2 callbacks, g_2 failureListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.handler = new ClientHandler(this, looper);
        this.connectionCallbacks = callbacks == null ? null : new ViewCreator(callbacks);
        this.connectionFailedListener = failureListener == null ? null : new ViewCreator(failureListener);
    }

    /** Sets the state from {@code from} to {@code to} if it is still {@code from}. */
    public static boolean compareAndSetState(a_2 client, int from, int to, IInterface service) {
        synchronized (client.lock) {
            if (client.state != from) {
                return false;
            }
            client.setState(to, service);
            return true;
        }
    }

    public final void setState(int newState, IInterface newService) {
        synchronized (lock) {
            state = newState;
            service = newState == 4 ? newService : null;
        }
    }

    /** The bound service; a dead one throws. */
    public final IInterface getService() throws android.os.DeadObjectException {
        synchronized (lock) {
            if (state == 5) {
                throw new android.os.DeadObjectException();
            }
            if (!isConnected()) {
                throw new IllegalStateException("Not connected.");
            }
            return service;
        }
    }

    /** Telemetry settings the service sent with its connection info. */
    public final ConnectionTelemetryConfiguration getTelemetryConfiguration() {
        zzk info = connectionInfo;
        return info == null ? null : info.zzd;
    }

    /** Extras the service sent with its connection info. */
    public final Bundle getConnectionExtras() {
        zzk info = connectionInfo;
        return info == null ? null : info.zza;
    }

    /** Whether the client logs telemetry of its own. */
    public boolean usesClientTelemetry() {
        return false;
    }

    /** Hook run when the connection is suspended. */
    public void onConnectionSuspended() {
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String q();

    public Bundle n() {
        return new Bundle();
    }

    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    public boolean r() {
        return false;
    }

    @Override
    public Set getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void d() {
    }

    /** Starts connecting; without the Play services app the service cannot be bound, so the callbacks hear that it is missing. */
    @Override
    public void connect(Object callbacks) {
        connectionProgressCallbacks = (ReferenceCounter) callbacks;
        setState(1, null);
        handler.sendMessage(handler.obtainMessage(3, disconnectCount.get(), 1));
    }

    @Override
    public void getRemoteService(common.ServiceInterface accessor, Set scopes) {
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return getApiFeatures();
    }

    @Override
    public String getEndpointPackageName() {
        return "com.google.android.gms";
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    /** Signs the user out: the callback hears at once that it is done. */
    @Override
    public void onUserSignOut(Object signOutCallbacks) {
        ((Runnable) signOutCallbacks).run();
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            return state == 4;
        }
    }

    @Override
    public void disconnect() {
        disconnectCount.incrementAndGet();
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        setState(1, null);
    }
}
