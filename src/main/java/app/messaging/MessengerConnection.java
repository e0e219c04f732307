/*
 * Manages one bound-service link that carries requests through a Messenger whose handler runs on
 * the main looper. Requests enter through enqueue, which, depending on the integer state, starts
 * binding, queues the request, or queues it and hands a QueueRunner to the owning client's
 * scheduled executor. The state moves from 0 to 1 when binding starts, from 2 to 3 when an idle
 * connection unbinds, and to 4 on failure; enqueue refuses work in states 3 and 4. Binding and
 * unbinding go through ConnectionTracker with the client's context, and both service callbacks are
 * forwarded to the same executor. The deque, the sparse array and the state are shared by these
 * paths and guarded by this object's monitor.
 */
package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.util.SparseArray;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.Preconditions;
import app.tasks3.TaskRunnable;

import com.google.android.gms.common.stats.ConnectionTracker;

import handlers.HandlerCallback;

import config.ConfigSource;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MessengerConnection implements ServiceConnection {
    public final Messenger messenger;
    /**
     * Every request enters this queue first; failPending completes each one with an error and then
     * empties the queue.
     */
    public final ArrayDeque pendingRequests;
    /**
     * In-flight requests keyed by int. failPending completes and clears them, and unbindIfIdle
     * acts only when this is empty.
     */
    public final SparseArray activeRequests;
    /**
     * 0 unbound, 1 binding, 2 dispatching, 3 unbinding after idling, 4 failed; 3, 4 and any other
     * value make enqueue return false.
     */
    public int state;
    public ConfigSource listener;
    public final TransportClient client;

    public MessengerConnection(TransportClient client) {
        this.client = client;
        this.state = 0;
        // Replies sent to this messenger are handled on the main looper, not on the client's
        // worker thread.
        com.google.android.gms.internal.mlkit_common.a_2 handler = new com.google.android.gms.internal.mlkit_common.a_2(Looper.getMainLooper(), new HandlerCallback(this, 2));
        this.messenger = new Messenger(handler);
        this.pendingRequests = new ArrayDeque();
        this.activeRequests = new SparseArray();
    }

    /**
     * Fails without a cause. The monitor is reentrant, so enqueue may call this while it already
     * holds the lock.
     */
    public final synchronized void fail(int errorCode, String message) {
        this.failPending(errorCode, message, (SecurityException)null);
    }

    // Fails every queued and in-flight request and unbinds from the service.
    public final synchronized void failPending(int errorCode, String message, SecurityException cause) {
        if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
            String text = String.valueOf(message);
            String prefix = Hed77d8aa._se_v1("").intern();
            Log.d(Hed77d8aa._se_v1("").intern(), prefix.concat(text));
        }

        // State 0 throws because nothing is bound yet. States 1 and 2 unbind and fail all work.
        // State 3 only records the failure, since unbinding already happened. State 4 ignores the
        // call, so repeated failures are harmless.
        switch(this.state) {
            case 0:
                throw new IllegalStateException();
            case 1:
            case 2:
                if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 2)) {
                    Log.v(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                }

                // Set before unbinding and completing requests, so any later enqueue returns false
                // and the client builds a fresh connection.
                this.state = 4;
                TransportClient owner = this.client;
                ConnectionTracker connector = ConnectionTracker.getInstance();
                Context context = (Context)owner.context;
                connector.unbindService(context, this);
                // One exception instance is shared by every failed request.
                zzt exception = new zzt(errorCode, message, cause);

                Request request;
                for (Object pending : this.pendingRequests) {
                    request = (Request)pending;
                    request.completeWithError(exception);
                }

                // Cleared after the loop, because removing elements inside the for-each would
                // throw ConcurrentModificationException.
                this.pendingRequests.clear();

                for(int index = 0; index < this.activeRequests.size(); ++index) {
                    request = (Request)this.activeRequests.valueAt(index);
                    request.completeWithError(exception);
                }

                this.activeRequests.clear();
                return;
            case 3:
                this.state = 4;
                return;
            case 4:
                return;
            default:
                return;
        }
    }

    /**
     * Only a dispatching connection with no queued or in-flight work unbinds. State 3 then makes
     * later enqueue calls return false, so send replaces this connection instead of reusing it.
     */
    public final synchronized void unbindIfIdle() {
        if (this.state == 2 && this.pendingRequests.isEmpty() && this.activeRequests.size() == 0) {
            if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 2)) {
                Log.v(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
            }

            this.state = 3;
            TransportClient owner = this.client;
            ConnectionTracker connector = ConnectionTracker.getInstance();
            Context context = (Context)owner.context;
            connector.unbindService(context, this);
        }
    }

    /**
     * Returns false only for state 3, 4 or any other value. In states 0 to 2 the request is queued
     * and true is returned, even when binding then fails.
     */
    public final synchronized boolean enqueue(Request request) {
        switch(this.state) {
            case 0:
                // Queued before binding, so a bind failure below also completes this request with
                // the error.
                this.pendingRequests.add(request);
                Preconditions.checkState(this.state == 0);
                if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 2)) {
                    Log.v(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                }

                // Set to 1 before bindService so that failPending, reached through fail or the
                // catch, takes the unbind-and-fail branch instead of throwing for state 0.
                this.state = 1;
                Intent intent = new Intent(Hed77d8aa._se_v1("").intern());
                intent.setPackage(Hed77d8aa._se_v1("").intern());

                try {
                    ConnectionTracker connector = ConnectionTracker.getInstance();
                    Context context = (Context)this.client.context;
                    // Flag 1 is Context.BIND_AUTO_CREATE. A false return fails the queued request
                    // with code 0, and true is still returned because the request was accepted and
                    // its task now holds the error.
                    if (!connector.bindService(context, intent, this, 1)) {
                        this.fail(0, Hed77d8aa._se_v1("").intern());
                        return true;
                    }
                } catch (SecurityException e) {
                    this.failPending(0, Hed77d8aa._se_v1("").intern(), e);
                    return true;
                }

                // Follow-up check 30 seconds after the bind was started.
                ScheduledExecutorService executor = (ScheduledExecutorService)this.client.worker;
                QueueRunner runner = new QueueRunner(this, 1);
                executor.schedule(runner, 30L, TimeUnit.SECONDS);
                return true;
            case 1:
                // While binding, requests just wait in the queue.
                this.pendingRequests.add(request);
                return true;
            case 2:
                this.pendingRequests.add(request);
                ScheduledExecutorService worker = (ScheduledExecutorService)this.client.worker;
                // Already dispatching, so a QueueRunner is executed on the worker right away.
                QueueRunner queueRunner = new QueueRunner(this, 0);
                worker.execute(queueRunner);
                return true;
            default:
                return false;
        }
    }
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        String TAG = Hed77d8aa._se_v1("").intern();
        if (Log.isLoggable(TAG, 2)) {
            String message = Hed77d8aa._se_v1("").intern();
            Log.v(TAG, message);
        }
        ScheduledExecutorService executorService = (ScheduledExecutorService)this.client.worker;
        TaskRunnable runnable = new TaskRunnable(this, 11, iBinder);
        executorService.execute(runnable);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        String TAG = Hed77d8aa._se_v1("").intern();
        if (Log.isLoggable(TAG, 2)) {
            String message = Hed77d8aa._se_v1("").intern();
            Log.v(TAG, message);
        }
        ScheduledExecutorService executorService = (ScheduledExecutorService)this.client.worker;
        QueueRunner runner = new QueueRunner(this, 2);
        executorService.execute(runner);
    }
}
