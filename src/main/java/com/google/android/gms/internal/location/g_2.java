/*
 * A Binder that the remote side calls into. Any incoming transaction, whatever its code, is read
 * as an optional Location that completes the held task.
 */
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import app.tasks2.TaskCompletionSource;

// Callback binder: the service sends the location, which completes the task.
public final class g_2 extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public g_2(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // A zero presence flag yields null, so the task completes with a null result rather than
        // failing.
        source.setResult(e.a(data, Location.CREATOR));
        return true;
    }
}
