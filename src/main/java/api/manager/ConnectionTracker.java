/*
 * Manages one API client's connection for the connection manager, doing most of its work on the
 * manager's handler thread. Calls arrive through register and wait in a queue. If the client is
 * not connected, resume checks service availability through a shared version cache and starts the
 * connection, including a sign-in client when one is required. Connection callbacks move onto the
 * handler thread, where onThread notifies listeners and drains the queue, while resumeDirect and
 * resumeConnection decide whether queued calls fail, stay or are retried. Timeouts, retries and
 * feature waits are delayed handler messages keyed on the client key or on a FeatureKey.
 */
package api.manager;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;

import apkmanager.stringen.v1.StringDecoder;

import app.availability.ServiceAvailability;
import app.bridge.PluginHandler;
import app.connection.Preconditions;
import app.connection.ViewCreator;
import app.device.ClientApi;
import app.tasks2.TaskCompletionSource;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import completion.TaskCompletion;

import app.listeners.ConnectionCallback;

import app.listener.ListenerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import location.LocationServiceClient;

import app.queue.ListenerQueue;

import settings.ClientSettings;

import unnamed.Helpers;

/**
 * Passed as both callback arguments when the client is built, so the client's connection events
 * come back through the overridden callbacks below.
 */
public final class ConnectionTracker implements com.google.android.gms.common.api.f_2, com.google.android.gms.common.api.g_2
{
    /**
     * Set on suspension or on SERVICE_UPDATING. While it is set, a failure with calls still queued
     * schedules retry message 9 instead of failing them. onThread clears it and removes the
     * pending messages 9 and 11.
     */
    public boolean resuming;

    /**
     * Handed to the manager with each resolution attempt.
     */
    public final int instanceId;

    /**
     * Shared by every call through prepare; resumeConnection and releaseClient fail its pending
     * work.
     */
    public final TaskCompletion completion;

    public final ApiConnectionManager manager;

    /**
     * Emptied by clearPendingKeys on connect, on failure and on release.
     */
    public final HashSet<Object> pendingKeys;

    /**
     * Holds one FeatureKey per missing feature being waited for. tryExecute looks entries up by
     * equality, so a second call needing the same feature re-arms the existing timer rather than
     * adding a duplicate.
     */
    public final ArrayList<FeatureKey> featureRequests;

    /**
     * On connect, each value's holder is notified and a RemoteException removes that entry;
     * releaseClient re-registers every key as a call.
     */
    public final HashMap<IdentityKey, TaskPair> listeners;

    /**
     * Calls not yet run, in arrival order; a call leaves the queue once it is executed or failed.
     */
    public final LinkedList<PendingCall> queue;

    /**
     * Keeps a failure only when it arrived with no calls queued, and register replays it if it
     * carries a resolution. Connecting, a suspension or a new failure first resets it to null.
     */
    public ConnectionResult lastResult;

    public int retryCount;

    public int attempts;

    public final com.google.android.gms.common.api.c_2 client;

    public final ClientKey apiKey;

    /**
     * Null unless the client requires sign-in; resume rebuilds its inner client on each connect
     * attempt.
     */
    public final SignInClient signInClient;

    public ConnectionTracker(ApiConnectionManager manager, com.google.android.gms.common.api.e apiEntry) {
        this.manager = manager;
        this.queue = new LinkedList<>();
        this.pendingKeys = new HashSet<>();
        this.listeners = new HashMap<>();
        this.featureRequests = new ArrayList<>();
        this.lastResult = null;
        this.retryCount = 0;
        Looper looper = manager.handler.getLooper();
        ClientSettings clientSettingsCache = apiEntry.createClientSettings();
        // Builds a fresh ClientSettings from the entry's scopes, package and class; the sign-in
        // client below gets a separate instance built the same way.
        ClientSettings settings = new ClientSettings(clientSettingsCache.scopes, clientSettingsCache.packageName, clientSettingsCache.className);
        com.google.android.gms.internal.location.c_2 builder = (com.google.android.gms.internal.location.c_2) apiEntry.api.b;
        Preconditions.checkNotNull(builder);
        com.google.android.gms.common.api.b_2 options = apiEntry.options;
        com.google.android.gms.common.api.c_2 created = builder.a(apiEntry.context, looper, settings, options, this, this);
        String str = apiEntry.attributionTag;
        // The attribution tag is applied only to clients of that base type; a null tag changes
        // nothing.
        if (str != null && (created instanceof com.google.android.gms.common.internal.a_2)) {
            ((com.google.android.gms.common.internal.a_2) created).attributionTag = str;
        }
        if (str != null && (created instanceof GmsConnectionHelper)) {
            Helpers.throwIfNotNull(created);
            throw null;
        }
        this.client = created;
        this.apiKey = apiEntry.apiKey;
        this.completion = new TaskCompletion();
        this.instanceId = apiEntry.instanceId;
        // Each branch assigns the final signInClient exactly once, and the early return keeps the
        // null assignment from running.
        if (this.client.requiresSignIn()) {
            Context context = manager.appContext;
            com.google.android.gms.internal.mlkit_common.a_2 handler = manager.handler;
            Object clientBuilder = SignInClient.CLIENT_BUILDER;
            ClientSettings clientSettingsCache2 = apiEntry.createClientSettings();
            this.signInClient = new SignInClient(context, handler, new ClientSettings(clientSettingsCache2.scopes, clientSettingsCache2.packageName, clientSettingsCache2.className));
            return;
        }
        this.signInClient = null;
    }

    /**
     * Exactly one of status or exc must be non-null. Both null gives 1 == 1 and both set gives 0
     * == 0, and either case throws. With filtered set, only calls of type 2 are failed and the
     * rest stay queued; otherwise every queued call is failed and removed.
     */
    public final void failCalls(Status status, Exception exc, boolean filtered) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if ((status != null ? 0 : 1) == (exc != null ? 0 : 1)) {
            throw new IllegalArgumentException(StringDecoder._se_v1("").intern());
        }
        Iterator<PendingCall> it = this.queue.iterator();
        while (it.hasNext()) {
            PendingCall pendingCall = it.next();
            if (filtered && pendingCall.type != 2) {
                continue;
            }
            if (status != null) {
                pendingCall.setFailedResult(status);
            } else {
                pendingCall.setFailure(exc);
            }
            // Removing through the iterator keeps the loop valid while the queue shrinks.
            it.remove();
        }
    }

    /**
     * Fails and removes every queued call with the given status.
     */
    public final void failAll(Status status) {
        Preconditions.checkHandlerThread(this.manager.handler);
        failCalls(status, null, false);
    }

    /**
     * Starts a connection only when the client is neither connected nor connecting, so repeat
     * calls during a connect do nothing. A non-zero availability code, an IllegalStateException or
     * a SecurityException from connect goes to resumeDirect instead.
     */
    public final void resume() {
        ApiConnectionManager apiConnectionManager = this.manager;
        Preconditions.checkHandlerThread(apiConnectionManager.handler);
        com.google.android.gms.common.api.c_2 client = this.client;
        if (!client.isConnected() && !client.isConnecting()) {
            try {
                PluginHandler versionCache = apiConnectionManager.versionCache;
                Context context = apiConnectionManager.appContext;
                SparseIntArray sparseIntArray = (SparseIntArray) versionCache.first;
                Preconditions.checkNotNull(context);
                int required = client.getMinApkVersion();
                // The cache maps a minimum APK version to an availability code: 0 lets the connect
                // go ahead, and -1 from get means no entry exists.
                int version = sparseIntArray.get(required, -1);
                if (version == -1) {
                    version = 0;
                    int index = 0;
                    // a higher cached version already known to be available counts for this one too
                    while (true) {
                        if (index >= sparseIntArray.size()) {
                            version = -1;
                            break;
                        }
                        int keyAt = sparseIntArray.keyAt(index);
                        // Example: with 12000000 cached as 0 and 11000000 required, the scan
                        // breaks at 12000000 with version still 0, and that 0 is then cached under
                        // 11000000.
                        if (keyAt > required && sparseIntArray.get(keyAt) == 0) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (version == -1) {
                        // Availability is queried only when no cached entry applies, and the
                        // answer is cached below either way.
                        version = ((ServiceAvailability) versionCache.second).isGooglePlayServicesAvailable(context, required);
                    }
                    sparseIntArray.put(required, version);
                }
                if (version != 0) {
                    ConnectionResult result = new ConnectionResult(version, null);
                    Log.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + client.getClass().getName() + StringDecoder._se_v1("").intern() + result.toString());
                    resumeDirect(result, null);
                    return;
                }
            } catch (IllegalStateException e2) {
                // A failed precondition is reported as DEVELOPER_ERROR together with the
                // exception, so any queued calls fail with that exception.
                resumeDirect(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), e2);
                return;
            }
            // One callbacks object carries the manager, client and key, and is handed to both the
            // sign-in client and the client's connect.
            ConnectionCallback callbacks = new ConnectionCallback();
            callbacks.manager = apiConnectionManager;
            callbacks.service = null;
            callbacks.scopes = null;
            callbacks.resolved = false;
            callbacks.client = client;
            callbacks.key = this.apiKey;
            if (client.requiresSignIn()) {
                SignInClient signInClient = this.signInClient;
                Preconditions.checkNotNull(signInClient);
                Handler handler = signInClient.handler;
                ClientSettings clientSettings = signInClient.clientSettings;
                com.google.android.gms.common.api.c_2 previous = signInClient.signInClient;
                // Any earlier sign-in client is disconnected before a new one is built for this
                // attempt.
                if (previous != null) {
                    previous.disconnect();
                }
                // The session id is the identity hash of this sign-in wrapper.
                clientSettings.sessionId = System.identityHashCode(signInClient);
                signInClient.signInClient = (app.signin.SignInClient) signInClient.clientBuilder.a(signInClient.context, handler.getLooper(), clientSettings, (com.google.android.gms.common.api.b_2) clientSettings.signInOptions, signInClient, signInClient);
                signInClient.callbacks = callbacks;
                Set set = signInClient.scopes;
                // With no scopes the sign-in client is not connected; a runnable is posted to the
                // handler instead.
                if (set == null || set.isEmpty()) {
                    handler.post(new TaskRunnable(signInClient, 0));
                } else {
                    com.google.android.gms.common.internal.a_2 apiClient = signInClient.signInClient;
                    apiClient.getClass();
                    apiClient.connect(new ViewCreator(apiClient));
                }
            }
            try {
                client.connect(callbacks);
            } catch (SecurityException securityException) {
                // A SecurityException from connect is handled like the precondition failure above,
                // as DEVELOPER_ERROR carrying the exception.
                resumeDirect(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), securityException);
            }
        }
    }

    /**
     * Runs the connected handling at once when already on the handler's looper and otherwise posts
     * it there, so onThread runs on that looper.
     */
    @Override
    public final void onConnected() {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            onThread();
        } else {
            this.manager.handler.post(this::onThread);
        }
    }

    /**
     * Uses the same thread hop for suspension. Causes 1 and 3 are also raised from inside this
     * class when a DeadObjectException occurs.
     */
    @Override
    public final void onConnectionSuspended(final int cause) {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            resumeConnection(cause);
        } else {
            this.manager.handler.post(() -> resumeConnection(cause));
        }
    }

    /**
     * No thread hop is made here, so resumeDirect runs on the caller's thread.
     */
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        resumeDirect(connectionResult, null);
    }

    /**
     * A connected client runs the call at once: true restarts the idle timer through getData, and
     * false (a required feature is missing) leaves the call queued. Otherwise the call is queued
     * and a connect starts, unless the last failure carries a resolution, in which case that
     * failure is replayed through resumeDirect.
     */
    public final void register(PendingCall pendingCall) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.client.isConnected()) {
            if (tryExecute(pendingCall)) {
                getData();
                return;
            } else {
                this.queue.add(pendingCall);
                return;
            }
        }
        this.queue.add(pendingCall);
        ConnectionResult result = this.lastResult;
        if (result == null || result.getErrorCode() == ConnectionResult.SUCCESS || result.getResolution() == null) {
            resume();
        } else {
            resumeDirect(this.lastResult, null);
        }
    }

    /**
     * Handles a failed or refused connection: it tears down sign-in, forgets cached availability,
     * then settles the queued calls. SIGN_IN_REQUIRED cancels them all. With nothing queued, the
     * result is kept for register. An exception fails every call with it. Otherwise the manager's
     * ready flag and resolution choose between failing, retrying and waiting.
     */
    public final void resumeDirect(ConnectionResult connectionResult, RuntimeException runtimeException) {
        Preconditions.checkHandlerThread(this.manager.handler);
        SignInClient signInClient = this.signInClient;
        if (signInClient != null) {
            com.google.android.gms.common.api.c_2 apiClient = signInClient.signInClient;
            if (apiClient != null) {
                apiClient.disconnect();
            }
        }
        Preconditions.checkHandlerThread(this.manager.handler);
        this.lastResult = null;
        ((SparseIntArray) this.manager.versionCache.first).clear();
        clearPendingKeys(connectionResult);
        // For location clients, except on API_DISABLED_FOR_CONNECTION, telemetry is paused and
        // message 19 is scheduled 300000 ms (five minutes) later.
        if (this.client instanceof LocationServiceClient && connectionResult.getErrorCode() != ConnectionResult.API_DISABLED_FOR_CONNECTION) {
            ApiConnectionManager am = this.manager;
            am.telemetryPaused = true;
            Handler handler = am.handler;
            handler.sendMessageDelayed(handler.obtainMessage(19), 300000L);
        }
        if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
            failAll(ApiConnectionManager.canceledStatus);
            return;
        }
        if (this.queue.isEmpty()) {
            // Kept for register, which replays it when it carries a resolution.
            this.lastResult = connectionResult;
            return;
        }
        if (runtimeException != null) {
            Preconditions.checkHandlerThread(this.manager.handler);
            failCalls(null, runtimeException, false);
            return;
        }
        if (this.manager.ready) {
            // Only type-2 calls fail here; the rest stay queued while a resolution is tried.
            failCalls(ApiConnectionManager.createErrorStatus(this.apiKey, connectionResult), null, true);
            // When calls remain and the manager did not launch a resolution, they are either
            // retried or failed below.
            if (!this.queue.isEmpty() && !isSuppressed(connectionResult) && !this.manager.tryLaunchResolution(connectionResult, this.instanceId)) {
                // SERVICE_UPDATING switches to retry mode, so the calls wait for message 9 in 5000
                // ms instead of failing.
                if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_UPDATING) {
                    this.resuming = true;
                }
                if (this.resuming) {
                    ApiConnectionManager am2 = this.manager;
                    Handler handler = am2.handler;
                    handler.sendMessageDelayed(Message.obtain(handler, 9, this.apiKey), 5000L);
                    return;
                }
                failAll(ApiConnectionManager.createErrorStatus(this.apiKey, connectionResult));
            }
            return;
        }
        // When the manager is not ready, every queued call fails at once.
        failAll(ApiConnectionManager.createErrorStatus(this.apiKey, connectionResult));
    }

    /**
     * Handles a suspended connection: pending work in the shared completion fails with
     * CONNECTION_SUSPENDED_DURING_CALL while the queue is kept. Message 9 is due after 5000 ms and
     * message 11 after 120000 ms, both keyed on the client key, and onThread removes both if the
     * connection returns. Causes 1 and 3 add their own status text, and the endpoint package is
     * appended when known.
     */
    public final void resumeConnection(int cause) {
        ApiConnectionManager am = this.manager;
        Handler handler = am.handler;
        Preconditions.checkHandlerThread(am.handler);
        this.lastResult = null;
        this.resuming = true;
        String endpoint = this.client.getEndpointPackageName();
        TaskCompletion taskCompletion = this.completion;
        taskCompletion.getClass();
        StringBuilder sb = new StringBuilder(StringDecoder._se_v1("").intern());
        if (cause == 1) {
            sb.append(StringDecoder._se_v1("").intern());
        } else if (cause == 3) {
            sb.append(StringDecoder._se_v1("").intern());
        }
        if (endpoint != null) {
            sb.append(StringDecoder._se_v1("").intern());
            sb.append(endpoint);
        }
        taskCompletion.failPending(true, new Status(CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL, sb.toString()));
        handler.sendMessageDelayed(Message.obtain(handler, 9, this.apiKey), 5000L);
        handler.sendMessageDelayed(Message.obtain(handler, 11, this.apiKey), 120000L);
        ((SparseIntArray) am.versionCache.first).clear();
        for (TaskPair pair : this.listeners.values()) {
            pair.getClass();
        }
    }

    /**
     * Disconnects with a reason naming the client class and the result, then runs the usual
     * failure handling with that result.
     */
    public final void disconnect(ConnectionResult connectionResult) {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.client.disconnect(StringDecoder._se_v1("").intern() + this.client.getClass().getName() + StringDecoder._se_v1("").intern() + connectionResult);
        resumeDirect(connectionResult, null);
    }

    /**
     * Success path on the handler thread: it clears the last failure, cancels suspension timers,
     * notifies listeners, runs queued calls and starts the idle timer.
     */
    public final void onThread() {
        com.google.android.gms.common.api.c_2 client = this.client;
        ApiConnectionManager am = this.manager;
        Preconditions.checkHandlerThread(am.handler);
        this.lastResult = null;
        clearPendingKeys(ConnectionResult.RESULT_SUCCESS);
        Handler handler = am.handler;
        // Messages 9 and 11 come from a suspension or retry; removing them stops a stale retry or
        // timeout after reconnecting.
        if (this.resuming) {
            handler.removeMessages(11, this.apiKey);
            handler.removeMessages(9, this.apiKey);
            this.resuming = false;
        }
        Iterator<TaskPair> it = this.listeners.values().iterator();
        while (it.hasNext()) {
            ListenerQueue listenerQueue = it.next().source;
            try {
                ((ClientApi) ((ListenerHolder) listenerQueue.holder).notifier).accept(client, new TaskCompletionSource());
            } catch (DeadObjectException deadObjectException) {
                onConnectionSuspended(3);
                client.disconnect(StringDecoder._se_v1("").intern());
                break;
            } catch (RemoteException remoteException) {
                // Any other remote failure drops only that listener.
                it.remove();
            }
        }
        // Queued calls run before the idle timer starts.
        drainQueue();
        getData();
    }

    /**
     * Fails all queued calls and pending completion work with the interrupted status, then queues
     * a RemoteTaskCall for each listener key. If the client is still connected, it signs the user
     * out, and the disconnect is posted back onto the handler thread.
     */
    public final void releaseClient() {
        Preconditions.checkHandlerThread(this.manager.handler);
        Status status = ApiConnectionManager.interruptedStatus;
        failAll(status);
        TaskCompletion taskCompletion = this.completion;
        taskCompletion.getClass();
        taskCompletion.failPending(false, status);
        // Keys are copied to an array first, so the loop does not walk the live key set while
        // register runs.
        for (IdentityKey key : this.listeners.keySet().toArray(new IdentityKey[0])) {
            register(new RemoteTaskCall(key, new TaskCompletionSource()));
        }
        clearPendingKeys(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
        if (this.client.isConnected()) {
            this.client.onUserSignOut((Runnable) () -> this.manager.handler.post(this.client::disconnect));
        }
    }

    /**
     * Returns true when the call is done with (run, failed, or lost to a dead binder) and false
     * when it must stay queued waiting for a missing feature.
     */
    public final boolean tryExecute(PendingCall pendingCall) {
        String reason = StringDecoder._se_v1("").intern();
        if (pendingCall == null) {
            TaskCompletion taskCompletion = this.completion;
            com.google.android.gms.common.api.c_2 client = this.client;
            pendingCall.prepare(taskCompletion, client.requiresSignIn());
            try {
                pendingCall.execute(this);
                return true;
            } catch (DeadObjectException deadObjectException) {
                onConnectionSuspended(1);
                client.disconnect(reason);
                return true;
            }
        }
        // Null or empty requirements skip the feature check.
        Feature[] requiredFeatures = pendingCall.getRequiredFeatures(this);
        Feature missing = null;
        // A required feature is missing when the client lacks its name or offers a lower version.
        // Example: if the client offers x at version 3, requiring x at 4 marks it missing while
        // requiring 3 passes. A null feature list counts as empty, so every requirement is then
        // missing.
        if (requiredFeatures != null && requiredFeatures.length != 0) {
            Feature[] available = this.client.getAvailableFeatures();
            if (available == null) {
                available = new Feature[0];
            }
            Map versions = new ArrayMap(available.length);
            for (Feature feature : available) {
                versions.put(feature.getName(), feature.getVersion());
            }
            for (Feature feature : requiredFeatures) {
                Long version = (Long) versions.get(feature.getName());
                if (version == null || version < feature.getVersion()) {
                    missing = feature;
                    break;
                }
            }
        }
        if (missing == null) {
            TaskCompletion taskCompletion = this.completion;
            com.google.android.gms.common.api.c_2 client = this.client;
            pendingCall.prepare(taskCompletion, client.requiresSignIn());
            try {
                pendingCall.execute(this);
                return true;
            } catch (DeadObjectException deadObjectException) {
                onConnectionSuspended(1);
                client.disconnect(reason);
                return true;
            }
        }
        String name = this.client.getClass().getName();
        String featureName = missing.getName();
        long version = missing.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(StringDecoder._se_v1("").intern());
        sb.append(featureName);
        sb.append(StringDecoder._se_v1("").intern());
        sb.append(version);
        sb.append(StringDecoder._se_v1("").intern());
        Log.w(StringDecoder._se_v1("").intern(), sb.toString());
        // Without a ready manager, or when the call reports itself unavailable, the call fails
        // with UnsupportedApiCallException instead of waiting.
        if (!this.manager.ready || !pendingCall.isAvailable(this)) {
            pendingCall.setFailure(new UnsupportedApiCallException(missing));
            return true;
        }
        FeatureKey featureKey = new FeatureKey(this.apiKey, missing);
        int indexOf = this.featureRequests.indexOf(featureKey);
        // Handler.removeMessages matches the message object by identity, so the stored FeatureKey,
        // not the new equal one, restarts its 5000 ms message 15.
        if (indexOf >= 0) {
            FeatureKey existing = this.featureRequests.get(indexOf);
            this.manager.handler.removeMessages(15, existing);
            ApiConnectionManager am = this.manager;
            Message obtain = Message.obtain(am.handler, 15, existing);
            this.manager.handler.sendMessageDelayed(obtain, 5000L);
        } else {
            // A first wait arms message 15 after 5000 ms and message 16 after 120000 ms, and asks
            // the manager to resolve SERVICE_VERSION_UPDATE_REQUIRED.
            this.featureRequests.add(featureKey);
            ApiConnectionManager am2 = this.manager;
            Message obtain2 = Message.obtain(am2.handler, 15, featureKey);
            this.manager.handler.sendMessageDelayed(obtain2, 5000L);
            ApiConnectionManager am3 = this.manager;
            Message obtain3 = Message.obtain(am3.handler, 16, featureKey);
            this.manager.handler.sendMessageDelayed(obtain3, 120000L);
            ConnectionResult connectionResult = new ConnectionResult(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, null);
            if (!isSuppressed(connectionResult)) {
                this.manager.tryLaunchResolution(connectionResult, this.instanceId);
            }
        }
        // False keeps the call queued until the feature wait ends.
        return false;
    }

    /**
     * Restarts the idle timer. Removing before sending leaves one message 12 from this method per
     * client key, due timeoutMillis after the latest successful call or connect.
     */
    public final void getData() {
        ApiConnectionManager am = this.manager;
        Handler handler = am.handler;
        handler.removeMessages(12, this.apiKey);
        handler.sendMessageDelayed(handler.obtainMessage(12, this.apiKey), am.timeoutMillis);
    }

    /**
     * Returns false under the manager's instance lock, so callers never treat a result as
     * suppressed.
     */
    public final boolean isSuppressed(ConnectionResult result) {
        synchronized (ApiConnectionManager.instanceLock) {
            return false;
        }
    }

    /**
     * Called with the outcome of a connect (RESULT_SUCCESS), a failure, or a release
     * (SIGN_IN_REQUIRED); with no pending keys it only empties the set.
     */
    public final void clearPendingKeys(ConnectionResult result) {
        Iterator<Object> it = this.pendingKeys.iterator();
        if (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            if (Preconditions.objectsEqual(result, ConnectionResult.RESULT_SUCCESS)) {
                this.client.d();
            }
            throw null;
        }
        this.pendingKeys.clear();
    }

    /**
     * Works on a copy so that calls can be removed from the real queue during the loop. It stops
     * once the client is no longer connected, leaving later calls queued, and a call whose
     * tryExecute returns false also stays.
     */
    public final void drainQueue() {
        ArrayList arrayList = new ArrayList(this.queue);
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            PendingCall call = (PendingCall) arrayList.get(index);
            if (!this.client.isConnected()) {
                return;
            }
            if (tryExecute(call)) {
                this.queue.remove(call);
            }
        }
    }
}
