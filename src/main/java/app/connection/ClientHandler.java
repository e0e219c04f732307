/*
 * Dispatches messages about a client's connection on the client's looper: each message carries a
 * request type in what and a disconnect count in arg1, and often a result code in arg2 and a
 * PendingRequest or PendingIntent in obj. A message whose arg1 no longer matches the client's
 * disconnectCount belongs to an earlier connection, so its request is only cancelled. Otherwise
 * results go to connectionProgressCallbacks and suspension goes to the callbacks. For a
 * PendingRequest message, the handler reads the request's active flag under the request's lock,
 * calls onFailure when needed, then marks the request stale and cancels it.
 */
package app.connection;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.ConnectionResult;

import unnamed.Helpers;

public final class ClientHandler extends com.google.android.gms.internal.mlkit_common.a_2 {

    /**
     * The connection whose counter, state and callbacks handleMessage reads and updates.
     */
    public final com.google.android.gms.common.internal.a_2 client;

    public ClientHandler(com.google.android.gms.common.internal.a_2 client, Looper looper) {
        super(looper, 3);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        PendingRequest pendingRequest;

        // A mismatch means the client disconnected after the message was sent. For types 2, 1 and
        // 7, obj holds a PendingRequest that is cancelled so it leaves the client's pending list;
        // any other type is dropped.
        if (client.disconnectCount.get() != message.arg1) {
            int requestType = message.what;
            if (requestType == 2 || requestType == 1 || requestType == 7) {
                pendingRequest = (PendingRequest) message.obj;
                // Throws NullPointerException here if obj is null, before cancel is reached.
                pendingRequest.getClass();
                pendingRequest.cancel();
            }
        } else if ((message.what != 1 && message.what != 7 && message.what != 4 && message.what != 5)
                || client.isConnecting()) {
            // Types 1, 7, 4 and 5 reach this branch only while the client is connecting; all other
            // types reach it in any state.
            if (message.what == 4) {
                // Stored on the client so that a later type 5 message can report the same result.
                this.client.lastConnectionResult = new ConnectionResult(message.arg2);
                com.google.android.gms.common.internal.a_2 currentClient = this.client;
                if (!currentClient.N && !TextUtils.isEmpty(currentClient.getServiceDescriptor()) && !TextUtils.isEmpty(null)) {
                    try {
                        Class.forName(this.client.getServiceDescriptor());
                        final com.google.android.gms.common.internal.a_2 currentClient2 = this.client;
                        if (!currentClient2.N) {
                            currentClient2.setState(3, null);
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        // Class not present: report the stored result below.
                    }
                }
                ConnectionResult connectionResult = this.client.lastConnectionResult;
                if (connectionResult == null) {
                    connectionResult = new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
                }
                this.client.connectionProgressCallbacks.a(connectionResult);
                System.currentTimeMillis();

            } else if (message.what == 5) {
                // Reports the result stored by an earlier type 4 message, or INTERNAL_ERROR when
                // none was stored.
                ConnectionResult connectionResult = this.client.lastConnectionResult;
                if (connectionResult == null) {
                    connectionResult = new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
                }
                this.client.connectionProgressCallbacks.a(connectionResult);
                System.currentTimeMillis();
            } else if (message.what == 3) {
                // The code comes from arg2, and obj is attached as the resolution only when it is
                // a PendingIntent; any other obj gives a null resolution.
                ConnectionResult connectionResult = new ConnectionResult(
                    message.arg2,
                    message.obj instanceof PendingIntent ? (PendingIntent) message.obj : null
                );
                this.client.connectionProgressCallbacks.a(connectionResult);
                System.currentTimeMillis();

            } else if (message.what == 6) {
                // State 5 is set before the suspension callbacks run. Both get the cause code from
                // arg2: the external callbacks first, then the client's own hook.
                this.client.setState(5, null);
                if (this.client.connectionCallbacks != null) {
                   ((com.google.android.gms.common.api.f_2) this.client.connectionCallbacks.remoteCreator).onConnectionSuspended(message.arg2);
                }
                this.client.onConnectionSuspended();
                // Runs with 5 and 1 as arguments, only after both callbacks have returned.
                com.google.android.gms.common.internal.a_2.compareAndSetState(this.client, 5, 1, null);
            } else {
                // A type 2 request that arrives once the client is no longer connected is
                // cancelled without calling onFailure.
                if (message.what == 2 && !this.client.isConnected()) {
                    pendingRequest = (PendingRequest) message.obj;
                    pendingRequest.getClass();
                    pendingRequest.cancel();
                    return;
                }

                if (message.what != 2 && message.what != 1 && message.what != 7) {
                    // Only a type outside 1 to 7 gets here. It is logged with Log.wtf, and the new
                    // Exception supplies a stack trace without being thrown.
                    String text = Helpers.formatInt(message.what,
                            Hed77d8aa._se_v1("").intern());
                    Exception exception = new Exception();
                    Log.wtf(Hed77d8aa._se_v1("").intern(), text,
                            exception);

                } else {
                    PendingRequest request = (PendingRequest) message.obj;
                    String logPrefix = Hed77d8aa._se_v1("").intern();
                    Boolean isActive;

                    // Uses the same lock that cancel takes. A request already marked stale was
                    // delivered before, so it is only logged; the active value read in this block
                    // still decides whether callbacks run.
                    synchronized (request) {
                        isActive = request.active;
                        if (request.stale) {
                            Log.w(Hed77d8aa._se_v1("").intern(),

                                logPrefix + String.valueOf(request) + Hed77d8aa._se_v1("").intern()
                            );
                        }
                    }

                    // A null active means cancel already ran, so there is no state change and no
                    // onFailure, but the request is still marked stale and cancelled below.
                    if (isActive != null) {
                        com.google.android.gms.common.internal.a_2 clientInstance = request.client;
                        // On SUCCESS, isReady decides: false resets the client to state 1 and
                        // reports INTERNAL_ERROR. For example, errorCode 0 with isReady true
                        // changes nothing here.
                        if (request.errorCode == ConnectionResult.SUCCESS) {
                            boolean isReady = request.isReady();
                            if (!isReady) {
                                clientInstance.setState(1, null);
                                request.onFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));

                            }
                        } else {

                            // Any other code resets the client to state 1 first. It then reports
                            // that code with the PendingIntent stored in extras, or with none when
                            // extras is null.
                            clientInstance.setState(1, null);

                            Bundle extras = request.extras;
                            PendingIntent pendingIntent = extras != null
                                    ? (PendingIntent) extras.getParcelable(Hed77d8aa._se_v1("").intern())
                                    : null;
                            request.onFailure(new ConnectionResult(request.errorCode, pendingIntent));
                        }
                    }

                    // Marked under the same lock as the read above, so a repeated delivery of this
                    // request logs the warning.
                    synchronized (request) {
                        request.stale = true;
                    }

                    // Clears active and removes the request from the client's pendingRequests
                    // list.
                    request.cancel();
                }

            }
        } else {

            // Reached for types 1, 7, 4 and 5 while the client is not connecting; obj is treated
            // as a PendingRequest and cancelled.
            pendingRequest = (PendingRequest) message.obj;
            pendingRequest.getClass();
            pendingRequest.cancel();
        }
    }
}
