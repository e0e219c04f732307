/*
 * Bundles many small jobs into one Runnable: the constructor stores a kind code plus two untyped
 * objects, and run() switches on that kind to decide how to cast and use them. The jobs cover
 * several areas: delivering a future's outcome, fetching an advertising id and posting the answer
 * back to a handler, and running a task under an optional strict-mode policy. Others drain a
 * coroutine task queue, chain task continuations, finish a service connection and sign-in
 * handshake, clean up released references, and shut down a barcode detector. The objects' meaning
 * depends entirely on kind, so a caller that pairs the wrong kind with an object fails with a
 * ClassCastException inside run().
 */
package futures;

import android.app.Application;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.media.MediaBrowserServiceCompat;

import apkmanager.stringen.v1.Hed77d8aa;

import app.device.OaidRequest;
import app.media.session.ClientRecord;
import app.media.session.MessengerClient;
import app.messaging.MessengerConnection;
import app.messaging.Request;
import queue.TaskQueue;
import app.oaid.OaidCallback;
import resources.ResourceOwner;
import app.features.ResourceRef;
import app.tasks2.ContinuationHandler;
import app.tasks2.ListenerDispatcher;
import app.tasks2.OnCanceledListener;
import app.tasks2.OnFailureListener;
import app.tasks2.SuccessContinuation;
import app.tasks2.Task;
import app.tasks2.TaskExecutors;
import app.tasks2.TaskImpl;
import app.tasks2.TaskCompletionSource;
import api.manager.ApiConnectionManager;
import api.manager.ClientKey;
import api.manager.ConnectionTracker;
import api.manager.SignInClient;
import app.wrapper.DispatchHolder;
import app.transport.TransportHandler;
import app.listeners.ConnectionCallback;
import barcode.BarcodeMappings;
import barcode.MetricsBarcodeDetector;
import app.connection.Preconditions;
import common.ServiceConstants;
import common.ServiceInterface;
import common.ServiceProxy;
import threading.MainThreadCheck;
import startup.ImageReaderFactory;
import render.ViewDrawState;
import executor.StrictModeConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import com.github.gzuliyujiang.oaid.OAIDException;
import app.messaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.mlkit_common.h_2;
import com.google.android.gms.internal.mlkit_common.o_2;
import com.google.android.gms.internal.mlkit_vision_barcode.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.hihonor.ads.identifier.AdvertisingIdClient;

import io.flutter.plugin.platform.x_2;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import event.EventBuilder;

// Runs one of several small tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and in toString(); any value outside 0 to 16 takes the default
     * barcode-detector shutdown branch.
     */
    public final int kind;
    /**
     * Not final because kind 6 replaces it with each task it polls from the queue, so a
     * re-dispatched runnable resumes with the pending task.
     */
    public Object target;
    public final Object payload;

    /**
     * Stores the arguments in their natural order, with target as the object acted on and payload
     * as the extra data.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the arguments swapped, so the first argument becomes payload and the third becomes
     * target. The boolean is never read and only selects this overload.
     */
    public TaskRunnable(Object target, int kind, Object payload, boolean sign) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ResultCallback callback = (ResultCallback) payload;
                Object result;
                try {
                    // Blocks until the future finishes, without giving up if the thread is
                    // interrupted, so a result or failure is always delivered.
                    result = com.google.android.gms.internal.mlkit_vision_common.z6.getUninterruptibly((Future) target);
                } catch (ExecutionException e) {
                    // Reports the underlying cause rather than the ExecutionException wrapper, and
                    // falls back to the wrapper only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        callback.onFailure(e);
                    } else {
                        callback.onFailure(cause);
                    }
                    return;
                } catch (RuntimeException | Error th) {
                    callback.onFailure(th);
                    return;
                }
                // Success is reported outside the try, so an exception thrown by onSuccess is not
                // turned into a second onFailure call.
                callback.onSuccess(result);
                return;
            }
            case 1: {
                OaidRequest req = (OaidRequest) payload;
                Handler handler = req.handler;
                OaidCallback callback1 = (OaidCallback) target;
                try {
                    // Runs the id lookup on the current thread; each outcome is posted to the
                    // request's handler, so the callback runs on that handler's thread.
                    AdvertisingIdClient.Info oaid = AdvertisingIdClient.getAdvertisingIdInfo(req.context);
                    // A null result and a limit flag are both reported as errors through kind 2,
                    // so the callback gets an id only when one is available and unrestricted.
                    if (oaid == null) {
                        OAIDException e2 = new OAIDException(Hed77d8aa._se_v1("").intern());
                        handler.post(new TaskRunnable(callback1, 2, e2));
                    } else if (oaid.isLimit) {
                        OAIDException e3 = new OAIDException(Hed77d8aa._se_v1("").intern());
                        handler.post(new TaskRunnable(callback1, 2, e3));
                    } else {
                        String id = oaid.id;
                        // The id travels in a runnable from a different package that uses kind 1,
                        // not through kind 3 of this class.
                        handler.post(new app.tasks3.TaskRunnable(callback1, 1, id));
                    }
                } catch (Exception e4) {
                    // Any failure of the lookup is wrapped, so the callback always receives an
                    // OAIDException and never a raw exception.
                    OAIDException e5 = new OAIDException(e4);
                    handler.post(new TaskRunnable(callback1, 2, e5));
                }
                return;
            }
            case 2: {
                OaidCallback callback2 = (OaidCallback) this.target;
                callback2.onOAIDGetError((OAIDException) payload);
                return;
            }
            case 3: {
                OaidCallback callback3 = (OaidCallback) this.target;
                callback3.onOAIDGetComplete((String) payload);
                return;
            }
            case 4: {
                StrictModeConfig c2 = (StrictModeConfig) payload;
                // Installs a thread policy that ends the process on any network access, so the
                // wrapped task must not touch the network when this flag is set.
                if (c2.strictNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) target).run();
                } catch (Throwable th2) {
                    // Forces a NullPointerException if the config has no owner, before anything is
                    // logged.
                    c2.owner.getClass();
                    String name = Hed77d8aa._se_v1("").intern();
                    // 6 equals Log.ERROR, so the message is written only when the tag is enabled
                    // at error level.
                    int statusCode = 6;
                    if (Log.isLoggable(name, statusCode)) {
                        Log.e(name, Hed77d8aa._se_v1("").intern(), th2);
                    }
                }
                return;
            }
            case 5:
                ((Application) target).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) payload);
                return;
            case 6: {
                TaskQueue taskQueue = (TaskQueue) payload;
                try {
                    // Counts tasks taken from the queue in this run. The first target does not
                    // count, so the dispatcher is first consulted after the initial task and 15
                    // polled tasks have run, when the 16th polled task is already set as target.
                    int i = 0;
                    while (true) {
                        try {
                            ((Runnable) target).run();
                        } catch (Throwable th3) {
                            // A failing task is passed to the coroutine exception handler, so the
                            // loop continues with the next queued task.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th3);
                        }
                        Runnable task = taskQueue.poll();
                        // An empty queue ends the loop; the finally-style counter decrement below
                        // happens only on a thrown error, not on this normal exit.
                        if (task == null) {
                            return;
                        }
                        target = task;
                        // Once i reaches 16 it keeps growing, so from then on the dispatcher is
                        // asked before every further task.
                        if (++i < 16) {
                            continue;
                        }
                        // after 16 tasks in a row, hand the worker back to the dispatcher if it wants it
                        CoroutineDispatcher dispatcher = taskQueue.dispatcher;
                        // a dispatcher that fails here fails with DispatchException
                        boolean dispatchNeeded = DispatchedContinuationKt.safeIsDispatchNeeded(dispatcher, taskQueue);
                        if (!dispatchNeeded) {
                            continue;
                        }
                        // Re-dispatches this same runnable, whose target now holds the next unrun
                        // task, and leaves the current thread.
                        taskQueue.dispatcher.dispatch(taskQueue, this);
                        return;
                    }
                } catch (Throwable th) {
                    // On an escaping throwable the queue's counter is lowered under its lock
                    // before rethrowing, so the queue can start a new worker later.
                    synchronized (taskQueue.lock) {
                        TaskQueue.counterUpdater.decrementAndGet(taskQueue);
                    }
                    throw th;
                }
            }
            case 7: {
                MessengerClient messengerClient = (MessengerClient) target;
                IBinder binder1 = messengerClient.messenger.getBinder();
                DispatchHolder converter = (DispatchHolder) payload;
                MediaBrowserServiceCompat service1 = (MediaBrowserServiceCompat) converter.target;
                // Removes the client's record from the service's connection map, keyed by the
                // client's messenger binder.
                ClientRecord recipient1 = (ClientRecord) androidx.media.BrowserConnections.e(service1).remove(binder1);
                if (recipient1 != null) {
                    // Unlinks the death recipient only when a record was present, so a client that
                    // is already gone does nothing here.
                    binder1.unlinkToDeath(recipient1, 0);
                }
                return;
            }
            case 8: {
                ImageReaderFactory instance = ImageReaderFactory.getInstance();
                instance.getClass();
                // Everything below touches view state and must run on the main thread; the check
                // fails otherwise.
                MainThreadCheck.assertMainThread();
                instance.ready.set(true);
                ViewDrawState drawRef = (ViewDrawState) ((x_2) payload).c;
                drawRef.drawn = true;
                View view6 = ((x_2) payload).b;
                x_2 listener1 = (x_2) target;
                ViewTreeObserver obs1 = view6.getViewTreeObserver();
                // Removes the draw listener after the first draw is seen, so this work runs only
                // once per view.
                obs1.removeOnDrawListener(listener1);
                ViewDrawState drawState1 = (ViewDrawState) ((x_2) payload).c;
                drawState1.pending.clear();
                return;
            }
            case 9:
                ((java.util.function.Consumer) target).accept(payload);
                return;
            case 10: {
                MessengerConnection connection = (MessengerConnection) this.target;
                Request request = (Request) payload;
                int messageId = request.messageId;
                String prefix = Hed77d8aa._se_v1("").intern();
                // Locking the connection keeps the lookup, removal and completion atomic with
                // other users of activeRequests.
                synchronized (connection) {
                    Request pending = (Request) connection.activeRequests.get(messageId);
                    // Acts only when the request is still registered under its id; a request
                    // already answered or removed leaves this a no-op.
                    if (pending != null) {
                        StringBuilder builder = new StringBuilder(prefix);
                        StringBuilder appended = builder.append(messageId);
                        String msg = appended.toString();
                        Log.w(Hed77d8aa._se_v1("").intern(), msg);
                        int code = 3;
                        connection.activeRequests.remove(messageId);
                        String intern3 = Hed77d8aa._se_v1("").intern();
                        // Fails the pending request with code 3, then lets the connection unbind
                        // if no requests remain.
                        zzt reason = new zzt(code, intern3, null);
                        pending.completeWithError(reason);
                        connection.unbindIfIdle();
                    }
                }
                return;
            }
            case 11: {
                ContinuationHandler sink1 = (ContinuationHandler) payload;
                TaskImpl output = sink1.task;
                Task task;
                try {
                    // Applies the continuation to the finished source task held in target; its
                    // return value is the next task to wait on.
                    task = (Task) sink1.continuation.then((Task) this.target);
                } catch (RuntimeExecutionException e) {
                    // Unwraps the cause so the output task fails with the original exception when
                    // it is an Exception, and otherwise with the wrapper.
                    if (e.getCause() instanceof Exception) {
                        output.setException((Exception) e.getCause());
                        return;
                    }
                    output.setException(e);
                    return;
                } catch (Exception e) {
                    output.setException(e);
                    return;
                }
                String intern1;
                // A continuation must not return null, so a null task fails the chain with a
                // NullPointerException.
                if (task == null) {
                    intern1 = Hed77d8aa._se_v1("").intern();
                    NullPointerException e1 = new NullPointerException(intern1);
                    sink1.onFailure(e1);
                    return;
                }
                // Wires the handler as success, failure and cancel listener of the returned task
                // on the main executor, so the outer task mirrors the inner one.
                Executor executor = TaskExecutors.mainExecutor;
                task.addOnSuccessListener(executor, sink1);
                Executor executor2 = TaskExecutors.mainExecutor;
                task.addOnFailureListener(executor2, sink1);
                TaskImpl innerTask = (TaskImpl) task;
                Executor executorIn = TaskExecutors.mainExecutor;
                ListenerDispatcher disp = new ListenerDispatcher((Executor) executorIn, (OnCanceledListener) sink1);
                innerTask.listeners.add(disp);
                // The cancel listener is added straight to the listener list, so notifyListeners
                // is called to fire it at once if the inner task has already finished.
                innerTask.notifyListeners();
                return;
            }
            case 12: {
                ListenerDispatcher dispatcher1 = (ListenerDispatcher) payload;
                // Calls the failure listener while holding the dispatcher's lock, so it cannot run
                // concurrently with code that clears the listener under the same lock.
                synchronized (dispatcher1.lock) {
                    OnFailureListener listener6 = (OnFailureListener) ((ListenerDispatcher) payload).listener;
                    Task task2 = (Task) this.target;
                    Exception exception = task2.getException();
                    // This branch is only valid for a task that finished with an exception; a null
                    // exception throws here.
                    Preconditions.checkNotNull(exception);
                    listener6.onFailure(exception);
                }
                return;
            }
            case 13: {
                ListenerDispatcher sink = (ListenerDispatcher) payload;
                Task task1 = (Task) target;
                try {
                    // This dispatcher keeps the success continuation in its lock field, so the
                    // cast reads the continuation and not a lock object.
                    SuccessContinuation continuation = (SuccessContinuation) sink.lock;
                    Object result = task1.getResult();
                    task1 = continuation.then(result);
                } catch (RuntimeExecutionException rte) {
                    if (rte.getCause() instanceof Exception) {
                        sink.onFailure((Exception) rte.getCause());
                    } else {
                        sink.onFailure(rte);
                    }
                    return;
                } catch (CancellationException e) {
                    sink.onCanceled();
                    return;
                } catch (Exception e) {
                    sink.onFailure(e);
                    return;
                }
                // Same rule as kind 11: a null continuation result fails the chain; otherwise the
                // returned task's outcome is forwarded to the sink.
                if (task1 == null) {
                    String intern2 = Hed77d8aa._se_v1("").intern();
                    NullPointerException e3 = new NullPointerException(intern2);
                    sink.onFailure(e3);
                } else {
                    Executor mainExecutor2 = TaskExecutors.mainExecutor;
                    task1.addOnSuccessListener(mainExecutor2, sink);
                    Executor mainExecutor = TaskExecutors.mainExecutor;
                    task1.addOnFailureListener(mainExecutor, sink);
                    Executor mainExecutor3 = TaskExecutors.mainExecutor;
                    ListenerDispatcher newDispatcher = new ListenerDispatcher((Executor) mainExecutor3, (OnCanceledListener) sink);
                    TaskImpl impl = (TaskImpl) task1;
                    impl.listeners.add(newDispatcher);
                    impl.notifyListeners();
                }
                return;
            }
            case 14: {
                ConnectionResult result = (ConnectionResult) target;
                ConnectionCallback callback3 = (ConnectionCallback) payload;
                com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) callback3.client;
                ApiConnectionManager manager = (ApiConnectionManager) callback3.manager;
                Object key = callback3.key;
                // Does nothing if the client was already removed from the manager's map.
                ConnectionTracker tracker = (ConnectionTracker) manager.clients.get((ClientKey) key);
                if (tracker != null) {
                    int statusCode3 = result.getErrorCode();
                    // A nonzero error code means the connection failed, and the result goes
                    // straight back to the tracker.
                    if (statusCode3 != 0) {
                        tracker.resumeDirect(result, null);
                    } else {
                        // Marks the connection as resolved before asking for the service. Kind 15
                        // checks this flag, so whichever of kinds 14 and 15 runs second makes the
                        // getRemoteService call.
                        callback3.resolved = true;
                        if (client.requiresSignIn()) {
                            boolean resolved2 = callback3.resolved;
                            if (resolved2) {
                                ServiceInterface service2 = (ServiceInterface) callback3.service;
                                // If sign-in has not yet supplied a service, the call is deferred
                                // until kind 15 stores one.
                                if (service2 != null) {
                                    Set scopes1 = (Set) callback3.scopes;
                                    client.getRemoteService(service2, scopes1);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException se) {
                                String name2 = Hed77d8aa._se_v1("").intern();
                                String intern = Hed77d8aa._se_v1("").intern();
                                Log.e(name2, intern, se);
                                String intern2 = Hed77d8aa._se_v1("").intern();
                                client.disconnect(intern2);
                                ConnectionResult fail = new ConnectionResult(10);
                                tracker.resumeDirect(fail, null);
                            }
                        }
                    }
                }
                return;
            }
            case 15: {
                SignInClient client1 = (SignInClient) payload;
                zak response = (zak) target;
                ConnectionResult responseResult = response.zaa();
                int statusCode2 = responseResult.getErrorCode();
                // A failed sign-in response is passed to the callbacks, and the shared disconnect
                // at the end of this branch still runs.
                if (statusCode2 != 0) {
                    client1.callbacks.onConnectionFailed(responseResult);
                } else {
                    zav resolveResult = response.zab();
                    Preconditions.checkNotNull(resolveResult);
                    int errorCode2 = resolveResult.zaa().getErrorCode();
                    // A failed account resolution logs a wtf entry, reports the inner result, and
                    // disconnects here, returning early so disconnect is not reached twice.
                    if (errorCode2 != 0) {
                        String resolvedFailureStr = String.valueOf(resolveResult.zaa());
                        Exception exp = new Exception();
                        String msg = Hed77d8aa._se_v1("").intern();
                        String info = msg.concat(resolvedFailureStr);
                        String intern = Hed77d8aa._se_v1("").intern();
                        Log.wtf(intern, info, exp);
                        client1.callbacks.onConnectionFailed(resolveResult.zaa());
                        client1.signInClient.disconnect();
                        return;
                    }
                    ConnectionCallback clientCallback = client1.callbacks;
                    IBinder binder = resolveResult.zab() == null ? null : resolveResult.zab().asBinder();
                    ServiceInterface service = null;
                    if (binder != null) {
                        int version = ServiceConstants.version;
                        String intern3 = Hed77d8aa._se_v1("").intern();
                        // Uses the in-process interface when the binder lives in this process, and
                        // otherwise wraps the binder in a proxy.
                        IInterface serviceInterface = binder.queryLocalInterface(intern3);
                        if (serviceInterface instanceof ServiceInterface) {
                            service = (ServiceInterface) serviceInterface;
                        } else {
                            service = new ServiceProxy(binder, intern3, 3);
                        }
                    }
                    Set scopes3 = client1.scopes;
                    clientCallback.getClass();
                    // Saves service and scopes for kind 14, and calls getRemoteService now only if
                    // kind 14 has already marked the connection resolved.
                    if (service != null && scopes3 != null) {
                        clientCallback.service = service;
                        clientCallback.scopes = scopes3;
                        boolean resolved = clientCallback.resolved;
                        if (resolved) {
                            com.google.android.gms.common.api.c_2 client2 = (com.google.android.gms.common.api.c_2) clientCallback.client;
                            client2.getRemoteService(service, scopes3);
                        }
                    } else {
                        Exception e5 = new Exception();
                        String msg2 = Hed77d8aa._se_v1("").intern();
                        String msg3 = Hed77d8aa._se_v1("").intern();
                        Log.wtf(msg2, msg3, e5);
                        // A missing service or scope set is reported as a ConnectionResult with
                        // code 4.
                        ConnectionResult fnf = new ConnectionResult(4);
                        clientCallback.onConnectionFailed(fnf);
                    }
                }
                // The sign-in client is disconnected after every handled response, whether it
                // succeeded or failed.
                client1.signInClient.disconnect();
                return;
            }
            case 16: {
                ReferenceQueue queue = (ReferenceQueue) target;
                // Keeps blocking on the reference queue until the tracked set is empty, so the
                // thread stays alive while any reference is still pending.
                while (!((Set) payload).isEmpty()) {
                    try {
                        ResourceRef ref = (ResourceRef) queue.remove();
                        // Only references still in the pending set are cleaned. The removal
                        // succeeds once per reference, so a cleanup action cannot run twice.
                        if (!ref.pending.remove(ref)) {
                            continue;
                        }
                        ref.clear();
                        ref.cleanup.run();
                    } catch (InterruptedException e) {
                        // keep draining while references are still pending
                    }
                }
                return;
            }
            default: {
                ResourceOwner owner = (ResourceOwner) target;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                // Each call releases one reference; the check rejects a count below zero, which
                // would mean more releases than acquisitions.
                int newRefCount = owner.refCount.decrementAndGet();
                Preconditions.checkState(newRefCount >= 0);
                // Only the last release shuts the detector down: it flushes input tracking, resets
                // the shared first-run flag, and logs a close event.
                if (newRefCount == 0) {
                    MetricsBarcodeDetector detector = (MetricsBarcodeDetector) owner;
                    synchronized (detector) {
                        detector.inputTracker.flush();
                        MetricsBarcodeDetector.isFirstRun = true;
                        EventBuilder clientSettings1 = new EventBuilder(0);
                        zzra level;
                        // The legacy flag chooses which of two levels the close event is tagged
                        // with.
                        if (detector.useLegacyEvent) {
                            level = zzra.zzc;
                        } else {
                            level = zzra.zzb;
                        }
                        zf shared = detector.client;
                        clientSettings1.level = level;
                        q0_2 barcodeDetailsBuilder = new q0_2();
                        barcodeDetailsBuilder.c = BarcodeMappings.buildFormats(detector.options);
                        tb_2 details = new tb_2(barcodeDetailsBuilder);
                        clientSettings1.event = details;
                        TransportHandler fullAttemptLogger = new TransportHandler(clientSettings1, 0);
                        zzrc event = zzrc.zzl;
                        String modelName = shared.c();
                        // The event is sent on a separate executor, so the logging work does not
                        // run under the detector's lock.
                        com.google.mlkit.common.sdkinternal.a_2.c().execute(new vf_2(shared, fullAttemptLogger, event, modelName, 0));
                    }
                    owner.inUse.set(false);
                }
                // These two shared caches are cleared on every release, not only on the last one.
                h_2.a.clear();
                o_2.a.clear();
                // Completes the caller's task with null once the release is handled, whether or
                // not the detector was shut down.
                completion.setResult(null);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom string, which adds the callback; every other kind uses Object's
        // default.
        switch (kind) {
            case 0:
                return TaskRunnable.class.getSimpleName() + Hed77d8aa._se_v1("").intern() + (ResultCallback) payload;
            default:
                return super.toString();
        }
    }
}
