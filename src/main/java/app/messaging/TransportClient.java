/*
 * Holds a process-wide client that owns the current MessengerConnection and a one-thread scheduled
 * executor that runs the connection's work. send queues a request on the current connection, swaps
 * in a new one when it refuses, and returns the request's task either way. The untyped fields are
 * reused: ensureHandlerThread and post3 treat context as a Handler and worker as a HandlerThread,
 * and both lock on the connection object.
 */
package app.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import app.tasks2.TaskImpl;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import permissions.PermissionCallback;

public final class TransportClient implements PermissionCallback {
    /**
     * Created once by getInstance and reused afterwards; creation is guarded by the class lock.
     */
    public static TransportClient instance;
    public static TransportClient overrideInstance;
    public Object context;
    public Object worker;
    public Object connection;
    /**
     * getInstance sets this to 1; ensureHandlerThread throws instead of starting a thread when it
     * is 0 or less.
     */
    public int retainCount;

    public TransportClient(Collection transform, Map sources, String shaders, int displayHeight) {
        this.context = transform;
        this.worker = sources;
        this.connection = shaders;
        this.retainCount = displayHeight;
    }

    // Lazily creates the shared client backed by a single-thread scheduler.
    public static synchronized TransportClient getInstance(Context context) {
        if (instance == null) {
            // A pool size of 1 gives a single worker thread, so tasks queued by the connection run
            // in order. The unconfigurable wrapper prevents casting back to resize the pool.
            ScheduledExecutorService executor = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(Hed77d8aa._se_v1("").intern())));
            TransportClient mgr = new TransportClient();
            // The connection keeps this client to reach its context and executor.
            mgr.connection = new MessengerConnection(mgr);
            mgr.retainCount = 1;
            mgr.worker = executor;
            // Stores the application context so the singleton does not keep the caller's context
            // alive.
            mgr.context = context.getApplicationContext();
            instance = mgr;
        }
        return instance;
    }


    /**
     * Starts a HandlerThread on first use and keeps a Handler on its looper; later calls reuse it.
     */
    public void ensureHandlerThread() {
        synchronized (this.connection) {
            if ((Handler) this.context == null) {
                if (this.retainCount > 0) {
                    String name = Hed77d8aa._se_v1("").intern();
                    HandlerThread handlerThread = new HandlerThread(name);
                    this.worker = handlerThread;
                    // Started before getLooper, which returns null for a thread that has not
                    // started.
                    handlerThread.start();
                    Handler handler = new Handler(((HandlerThread) this.worker).getLooper());
                    this.context = handler;
                } else {
                    throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
                }
            }
        }
    }

    @Override
    public void post3(Runnable runnable) {
        synchronized (this.connection) {
            this.ensureHandlerThread();
            Handler handler = (Handler)this.context;
            handler.post(runnable);
        }
    }

    // Queues the request, replacing the connection if it no longer accepts work.
    public synchronized TaskImpl send(Request request) {
        if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
            String requestString = request.toString();
            String logMessage = Hed77d8aa._se_v1("").intern().concat(requestString);
            Log.d(Hed77d8aa._se_v1("").intern(), logMessage);
        }
        // Any state from 3 up makes enqueue return false. The fresh connection starts in state 0,
        // so its enqueue always accepts and begins binding.
        if (!((MessengerConnection)this.connection).enqueue(request)) {
            MessengerConnection replacement = new MessengerConnection(this);
            this.connection = replacement;
            replacement.enqueue(request);
        }
        // The task is returned whether the request later succeeds, fails at bind time, or still
        // waits in the queue.
        return request.completion.task;
    }

    /**
     * Used by getInstance, which fills every field itself.
     */
    public TransportClient() {
    }
}
