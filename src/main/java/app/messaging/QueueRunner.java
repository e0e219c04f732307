/*
 * Drives one MessengerConnection according to a mode chosen at construction. Mode 0 drains the
 * connection's queue: under the connection lock it moves each request into activeRequests and
 * schedules a follow-up task for it, and after releasing the lock it sends the request as a
 * Message through whichever remote endpoint is set. Mode 1 fails the connection only if its state
 * is still 1, and any other mode fails it with code 2 unconditionally.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import config.ConfigSource;
import futures.TaskRunnable;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class QueueRunner implements Runnable {
    public final int mode;
    public final MessengerConnection client;

    public QueueRunner(MessengerConnection client, int method) {
        this.mode = method;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The loop ends only through a return or an exception, so execution never falls
                // through into case 1.
                while (true) {
                    final Request request;
                    synchronized (client) {
                        // Draining runs only while the state is 2, and the state is checked again
                        // on every pass because fail, or another thread, can change it between
                        // sends.
                        if (client.state != 2) {
                            return;
                        } else if (client.pendingRequests.isEmpty()) {
                            // An empty queue is the normal exit, and it gives the connection the
                            // chance to unbind before run returns.
                            client.unbindIfIdle();
                            return;
                        } else {
                            request = (Request) client.pendingRequests.poll();
                            // Each request is registered by messageId before it is sent, so a
                            // reply that arrives quickly can still find it; a task holding the
                            // request is scheduled on the worker to run 30 seconds later.
                            client.activeRequests.put(request.messageId, request);
                            ((ScheduledExecutorService) client.client.worker).schedule(new TaskRunnable(client, 10, request), 30, TimeUnit.SECONDS);
                        }
                    }
                    if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
                        String valueOf = String.valueOf(request);
                        Log.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern().concat(valueOf));
                    }
                    final MessengerConnection client2 = client;
                    final Context context = (Context) client2.client.context;
                    final Messenger messenger = client2.messenger;
                    final int action = request.action;
                    final int messageId = request.messageId;
                    // The Message is built and sent after the synchronized block has been left, so
                    // the connection lock is not held during the remote call.
                    final Message outgoing = Message.obtain();
                    outgoing.what = action;
                    // what carries the request's action and arg1 its messageId, and replyTo points
                    // replies at this connection's own messenger.
                    outgoing.arg1 = messageId;
                    outgoing.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    boolean fireAndForget = request.isFireAndForget();
                    bundle.putBoolean(Hed77d8aa._se_v1("").intern(), fireAndForget);
                    String packageName = context.getPackageName();
                    bundle.putString(Hed77d8aa._se_v1("").intern(), packageName);
                    Bundle data = request.data;
                    bundle.putBundle(Hed77d8aa._se_v1("").intern(), data);
                    outgoing.setData(bundle);
                    try {
                        final MessengerConnection connection = client;
                        final ConfigSource target = connection.listener;
                        final Messenger targetMessenger = (Messenger) target.messenger;
                        // A plain Messenger takes precedence over the zzd wrapper, and after
                        // either one sends, continue moves on to the next queued request.
                        if (targetMessenger != null) {
                            targetMessenger.send(outgoing);
                            continue;
                        }
                        final zzd wrapper = (zzd) target.messengerWrapper;
                        if (wrapper != null) {
                            wrapper.zzb(outgoing);
                            continue;
                        }
                        // With neither endpoint set, this exception is not a RemoteException, so
                        // it escapes the catch and ends run.
                        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
                    } catch (RemoteException e) {
                        // A failed send fails the whole connection with code 2; the loop then
                        // rechecks the state before it takes another request.
                        client.fail(2, e.getMessage());
                    }
                }
            // The state is checked under the lock, so this fail has no effect once the connection
            // has left state 1.
            case 1:
                synchronized (client) {
                    if (client.state == 1) {
                        client.fail(1, Hed77d8aa._se_v1("").intern());
                    }
                }
                return;
            default:
                client.fail(2, Hed77d8aa._se_v1("").intern());
                return;
        }
    }
}
