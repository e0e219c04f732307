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
    public final Context a;
    public final String b;
    public final ClientApi c;
    public final b_2 d;
    public final ClientKey e_2;
    public final int f;
    public final d_2 h;
    public final ApiConnectionManager g;

    public e(Context context, ClientApi api, b_2 options, d_2 settings) {
        this.a = context.getApplicationContext();
        this.b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getAttributionTag() : null;
        this.c = api;
        this.d = options;
        this.h = settings;
        this.e_2 = new ClientKey(api, options, b);
        ApiConnectionManager manager = ApiConnectionManager.getInstance(a);
        this.g = manager;
        this.f = manager.clientIdGenerator.getAndIncrement();
        manager.handler.sendMessage(manager.handler.obtainMessage(7, this));
    }

    /** Client settings: no account, no scopes, the caller's package and class. */
    public final ClientSettings a() {
        return new ClientSettings(new ArraySet(), a.getPackageName(), a.getClass().getName());
    }

    /** Queues a method call of the given priority; the task completes with its outcome. */
    public final TaskImpl c(int priority, MuxerOutput call) {
        TaskCompletionSource source = new TaskCompletionSource();
        ApiConnectionManager manager = g;
        manager.maybeSendTelemetry(source, call.trackIndex, this);
        MethodPendingCall pending = new MethodPendingCall(priority, call, source, h.a);
        manager.handler.sendMessage(manager.handler.obtainMessage(4, new ClientBinding(pending, manager.requestSequence.get(), this)));
        return source.task;
    }
}
