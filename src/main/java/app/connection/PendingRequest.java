/*
 * Holds one request's result code and extras for delivery on the client's handler. Its active flag
 * is cleared by cancel and its stale flag is set after delivery, and both flags are guarded by the
 * request's own lock.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class PendingRequest {
    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean isReady();

    public final com.google.android.gms.common.internal.a_2 clientRef;

    /**
     * TRUE until cancel sets it to null; the handler skips callbacks when it is null.
     */
    public Boolean active;

    public boolean stale;

    public final int errorCode;

    public final Bundle extras;

    public final com.google.android.gms.common.internal.a_2 client;

    public PendingRequest(com.google.android.gms.common.internal.a_2 client, int errorCode, Bundle extras) {
        this.client = client;
        this.clientRef = client;

        active = Boolean.TRUE;
        stale = false;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    public final void cancel() {

        // The two locks are taken one after the other, never nested.
        synchronized (this) {
            active = null;
        }

        synchronized (clientRef.pendingRequests) {
            clientRef.pendingRequests.remove(this);
        }
    }
}
