/*
 * Builds a Play services API client and routes its work through the handler of a shared
 * ApiConnectionManager. The constructor registers the client by sending message 7. queueCall wraps
 * each call in a MethodPendingCall, sends it as message 4, and returns the task of a
 * TaskCompletionSource that completes with the call's outcome.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Build;

import api.manager.ApiConnectionManager;
import api.manager.ClientBinding;
import api.manager.ClientKey;
import api.manager.MethodPendingCall;
import app.device.ClientApi;
import app.media.MuxerOutput;
import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;
import androidx.collection.ArraySet;
import settings.ClientSettings;

/** An API client: registers with the connection manager and sends it method calls. */
public class e {
    public final Context context;
    public final String attributionTag;
    public final ClientApi api;
    public final b_2 options;
    public final ClientKey apiKey;
    public final int instanceId;
    public final d_2 settings;
    public final ApiConnectionManager manager;

    public e(Context context, ClientApi api, b_2 options, d_2 settings) {
        this.context = context.getApplicationContext();
        // Context.getAttributionTag exists only from API 30 (R); on older versions the tag is
        // null, and the tag is also part of the client key.
        this.attributionTag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getAttributionTag() : null;
        this.api = api;
        this.options = options;
        this.settings = settings;
        this.apiKey = new ClientKey(api, options, attributionTag);
        ApiConnectionManager manager = ApiConnectionManager.getInstance(this.context);
        this.manager = manager;
        // Each client takes the next id from the manager's shared counter before it registers.
        this.instanceId = manager.clientIdGenerator.getAndIncrement();
        manager.handler.sendMessage(manager.handler.obtainMessage(7, this));
    }

    /** Client settings: no account, no scopes, the caller's package and class. */
    public final ClientSettings createClientSettings() {
        // The context field holds the application context, so the class name given here is the
        // application context's class.
        return new ClientSettings(new ArraySet(), context.getPackageName(), context.getClass().getName());
    }

    /** Queues a method call of the given priority; the task completes with its outcome. */
    public final TaskImpl queueCall(int priority, MuxerOutput call) {
        TaskCompletionSource source = new TaskCompletionSource();
        ApiConnectionManager manager = this.manager;
        manager.maybeSendTelemetry(source, call.trackIndex, this);
        MethodPendingCall pending = new MethodPendingCall(priority, call, source, settings.a);
        // The binding carries the manager's request sequence value as read when the call is
        // queued.
        manager.handler.sendMessage(manager.handler.obtainMessage(4, new ClientBinding(pending, manager.requestSequence.get(), this)));
        return source.task;
    }
}
