/*
 * Packs many small jobs into one Runnable. The constructor stores an integer mode and two objects,
 * and run() switches on mode, casting target and payload to the types that branch needs. The
 * branches include delivering a future's outcome to a callback, querying an advertising identifier
 * and posting the outcome to a Handler, and moving pending RecyclerView items into running
 * animations. Others complete continuation and listener tasks, hand a received binder to a
 * messenger connection, resolve a connection failure, or run a queued runnable under a thread
 * guard. Callers must pair each mode with the object types its branch casts to, or the cast fails
 * at run time.
 */
package app.tasks3;

import app.availability.PendingInstallCheck;
import app.availability.ServiceAvailability;
import app.bridge.PluginHandler;
import app.connection.ErrorMessages;
import app.connection.Preconditions;
import app.device.OaidRequest;
import app.device.ToStringHelper;
import app.font.FontRequestCallback;
import config.ConfigSource;
import app.lifecycle.AppHelper;
import app.listeners.ListenerKeyHolder;
import app.media.session.ClientRecord;
import app.media.session.MessengerClient;
import app.messaging.MessengerConnection;
import app.messaging.QueueRunner;
import app.notification.CameraHostApi;
import app.notification.RecreateCallbacks;
import app.oaid.OaidCallback;
import app.tasks.CompleterHolder;
import app.tasks.ReferenceCounter;
import app.tasks2.ContinuationHandler;
import app.tasks2.ListenerDispatcher;
import app.tasks2.OnCompleteListener;
import app.tasks2.OnSuccessListener;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;
import app.wrapper.DispatchHolder;
import api.manager.ConnectionFailure;
import api.manager.LifecycleHost;
import api.manager.ResolutionFragment;
import api.manager.ValueListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.s0_2;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.h_2;

import apkmanager.stringen.v1.StringDecoder;

import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.internal.mlkit_vision_common.z6;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.mlkit.common.MlKitException;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small jobs; {@code mode} selects which one.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 18 have their own case, and any other value falls
     * through to the guarded-runnable default.
     */
    public final int mode;
    /**
     * Main object the selected branch acts on; its type depends on mode.
     */
    public final Object target;
    /**
     * Second object for the branch, often the callback or holder that receives the outcome; its
     * type also depends on mode.
     */
    public final Object payload;

    /**
     * Keeps the arguments in the order given: target first, payload second.
     */
    public TaskRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Swaps the roles: the first argument is stored as payload and the second as target. The
     * boolean is not stored.
     */
    public TaskRunnable(Object target, int mode, Object payload, boolean flag) {
        this.mode = mode;
        this.payload = target;
        this.target = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Mode 0: the future's value goes to onSuccess, and any throwable raised while
                // reading it goes to onFailure, so the callback hears exactly once.
                ResultCallback callback = (ResultCallback) payload;
                Future future = (Future) target;
                Object genericObj;
                try {
                    genericObj = z6.getUninterruptibly(future);
                } catch (ExecutionException e) {
                    // ExecutionException only wraps the real failure, so the callback gets its
                    // cause rather than the wrapper.
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    // Any other throwable, including runtime exceptions and errors, is passed to
                    // onFailure unchanged.
                    callback.onFailure(t);
                    return;
                }

                callback.onSuccess(genericObj);
                return;
            }
            case 1: {
                // Mode 1: hands payload, an identifier string, to the callback's completion
                // method.
                final OaidCallback callback = (OaidCallback) target;
                callback.onOAIDGetComplete((String) payload);
                return;
            }
            case 2: {
                // Mode 2: runs the advertising-ID query on whatever thread runs this runnable. It
                // then posts the outcome to the request's handler, so the callback is invoked on
                // that handler's thread.
                final OaidRequest oaidRunnable = (OaidRequest) payload;
                final Handler handler = oaidRunnable.handler;
                final OaidCallback callback = (OaidCallback) target;
                try {
                    final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(oaidRunnable.context);
                    // A null info object and enabled ad-tracking limits each become an
                    // OAIDException, which is delivered through a mode 3 runnable.
                    if (info == null) {
                        final OAIDException exception = new OAIDException(StringDecoder._se_v1("").intern());
                        handler.post(new TaskRunnable(callback, 3, exception));
                    } else if (info.isLimitAdTrackingEnabled()) {
                        final OAIDException exception = new OAIDException(StringDecoder._se_v1("").intern());
                        handler.post(new TaskRunnable(callback, 3, exception));
                    } else {
                        final String id = info.getId();
                        handler.post(new futures.TaskRunnable(callback, 3, id));
                    }
                } catch (IOException ex) {
                    // An I/O failure from the query is wrapped in an OAIDException and also
                    // delivered through mode 3.
                    final OAIDException exception = new OAIDException(ex);
                    handler.post(new TaskRunnable(callback, 3, exception));
                }
                return;
            }
            case 3: {
                // Mode 3, the error counterpart of mode 1: payload must be the OAIDException to
                // report.
                final OaidCallback callback = (OaidCallback) target;
                callback.onOAIDGetError((OAIDException) payload);
                return;
            }
            case 4: {
                // Mode 4: moves every item of a pending batch onto the animator's running list,
                // then empties the batch and removes it from pendingBatches. For a batch of 3
                // items, runningAnimations grows by 3 and the batch ends empty.
                final androidx.recyclerview.widget.j_2 animator = (androidx.recyclerview.widget.j_2) payload;
                final ArrayList pending = (ArrayList) target;
                int size = pending.size();
                for (int index = 0; index < size; index++) {
                    h_2 next = (h_2) pending.get(index);
                    ArrayList list = animator.runningAnimations;
                    list.add(next);
                }
                pending.clear();
                animator.pendingBatches.remove(pending);
                return;
            }
            case 5: {
                try {
                    // Mode 5: copies target's outcome into payload's completer. A value goes
                    // through set and an ExecutionException's cause through setException, while
                    // cancellation cancels payload itself without interrupting. Whatever happens,
                    // inputFuture is cleared afterwards, so the holder stops referencing the
                    // finished future.
                    CompleterHolder futureStringChain = (ReferenceCounter) payload;
                    Object result = z6.getUninterruptibly((ListenableFuture) target);
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = futureStringChain.completer;
                    // A null completer skips the hand-off, leaving the value unused.
                    if (completer != null) {
                        completer.set(result);
                    }
                } catch (CancellationException e) {
                    ((ReferenceCounter) payload).cancel(false);
                } catch (ExecutionException e) {
                    // Only the cause reaches the completer, matching how mode 0 unwraps failures.
                    CompleterHolder futureStringChain = (ReferenceCounter) payload;
                    Throwable cause = e.getCause();
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = futureStringChain.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((ReferenceCounter) payload).inputFuture = null;
                }

                return;
            }
            case 6: {
                // Mode 6: stores payload as the callbacks' token and touches nothing else.
                RecreateCallbacks SignInConnectionListener = (RecreateCallbacks) target;
                SignInConnectionListener.token = this.payload;
                return;
            }
            case 7: {
                // Mode 7: calls a stop method on target by reflection, passing the token and
                // false. It prefers the three-argument form when that method was found and
                // otherwise falls back to the two-argument one.
                Object token = payload;
                Object instance = target;
                try {
                    Method method = CameraHostApi.performStopThreeArgs;
                    if (method != null) {
                        method.invoke(instance, token, Boolean.FALSE, StringDecoder._se_v1("").intern());
                    } else {
                        CameraHostApi.performStopTwoArgs.invoke(instance, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // A plain RuntimeException, not a subclass, whose message starts with the
                    // given prefix is rethrown. Any other runtime exception is swallowed.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith(StringDecoder._se_v1("").intern())) {
                        throw e;
                    }
                } catch (Throwable t) {
                    // Method.invoke wraps exceptions thrown by the called method in the checked
                    // InvocationTargetException, so those failures land here and are only logged.
                    Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), t);
                }
                return;
            }
            case 8: {
                // Mode 8: removes the client's record, keyed by its messenger binder, via the
                // service. If a record was there, it unlinks that record as death recipient from
                // the record's own binder, so it is no longer told when that process dies.
                MessengerClient clientIMpl = (MessengerClient) target;
                MediaBrowserServiceCompat MediaBrowserServiceCompatConnectionCallback =
                        (MediaBrowserServiceCompat) ((DispatchHolder) payload).target;
                IBinder iBinder = clientIMpl.messenger.getBinder();
                ClientRecord root = (ClientRecord) androidx.media.BrowserConnections.e(MediaBrowserServiceCompatConnectionCallback).remove(iBinder);
                if (root != null) {
                    iBinder = ((MessengerClient) root.callbacks).messenger.getBinder();
                    iBinder.unlinkToDeath(root, 0);
                }
                return;
            }
            case 9: {
                // Mode 9: reports target as a successful value to the plugin call's result object.
                com.mr.flutter.plugin.filepicker.MainThreadResult bridgeCall = (com.mr.flutter.plugin.filepicker.MainThreadResult) payload;
                bridgeCall.result.success(target);
                return;
            }
            case 10: {
                // Mode 10: passes the loaded typeface to the text helper when one is attached;
                // with a null helper the typeface is dropped.
                FontRequestCallback handler = (FontRequestCallback) target;
                Typeface typeface = (Typeface) payload;
                s0_2 textHelper = (s0_2) handler.textHelper;
                if (textHelper != null) {
                    textHelper.onAsyncTypefaceReceived(typeface);
                }
                return;
            }
            case 11: {
                // Mode 11: handles a bound binder while holding the connection's lock. A null
                // binder fails the connection with code 0. Otherwise the binder is wrapped in a
                // ConfigSource, state becomes 2, and a mode 0 QueueRunner is queued on the
                // client's worker.
                MessengerConnection messengerClientConnection = (MessengerConnection) target;
                IBinder binder = (IBinder) payload;
                synchronized (messengerClientConnection) {
                    if (binder == null) {
                        messengerClientConnection.fail(0, StringDecoder._se_v1("").intern());
                    } else {
                        try {
                            // If wrapping the binder throws RemoteException, the connection fails
                            // with that message, and neither the state change nor the enqueue
                            // happens.
                            messengerClientConnection.listener = new ConfigSource(binder);
                        } catch (RemoteException e) {
                            messengerClientConnection.fail(0, e.getMessage());
                            return;
                        }
                        // The state change and the enqueue both happen inside the synchronized
                        // block, so other code locking the connection sees them together.
                        messengerClientConnection.state = 2;
                        ((ScheduledExecutorService) messengerClientConnection.client.worker)
                                .execute(new QueueRunner(messengerClientConnection, 0));
                    }
                }
                return;
            }
            case 12: {
                Task earlier = (Task) target;
                // Mode 12: runs a continuation on a finished task and completes the continuation's
                // own task with the result or the failure.
                ContinuationHandler continuationHandler = (ContinuationHandler) payload;
                // A canceled source task cancels the continuation's task.
                if (((TaskImpl) earlier).cancelled) {
                    continuationHandler.task.cancel();
                } else {
                    Object result;
                    try {
                        // The continuation receives the earlier task itself, so it can read that
                        // task's result or exception.
                        result = continuationHandler.continuation.then(earlier);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException whose cause is an Exception is unwrapped, so
                        // the continuation task fails with the original cause. An Error or null
                        // cause leaves the wrapper itself as the failure.
                        if (e.getCause() instanceof Exception) {
                            continuationHandler.task.setException((Exception) e.getCause());
                            return;
                        }
                        continuationHandler.task.setException(e);
                        return;
                    } catch (Exception e) {
                        // Any other exception from the continuation fails the continuation task
                        // directly; it is never rethrown.
                        continuationHandler.task.setException(e);
                        return;
                    }
                    continuationHandler.task.setResult(result);
                }

                return;
            }
            case 13: {
                // Mode 13: calls the completion listener while holding the dispatcher's lock, so
                // the call cannot overlap other code that holds the same lock.
                ListenerDispatcher listenerReg = (ListenerDispatcher) payload;
                Task task = (Task) target;
                synchronized (listenerReg.lock) {
                    ((OnCompleteListener) listenerReg.listener).onComplete(task);
                }

                return;
            }
            case 14: {
                ListenerDispatcher listenerReg = (ListenerDispatcher) payload;
                Task task = (Task) target;
                // Mode 14: reads the task's result and calls onSuccess with it, both while holding
                // the dispatcher's lock.
                synchronized (listenerReg.lock) {
                    OnSuccessListener listener = (OnSuccessListener) listenerReg.listener;
                    Object result = task.getResult();
                    listener.onSuccess(result);
                }

                return;
            }
            case 15: {
                // Mode 15: completes taskImpl with the callable's value. An Exception fails the
                // task as is, while an Error or other Throwable is first wrapped in a
                // RuntimeException, so the task always fails with an Exception.
                TaskImpl taskImpl = (TaskImpl) target;
                try {
                    taskImpl.setResult(((Callable) payload).call());
                } catch (Exception e) {
                    taskImpl.setException(e);
                } catch (Throwable e) {
                    taskImpl.setException(new RuntimeException(e));
                }

                return;
            }
            case 16: {
                ListenerKeyHolder realCallback = (ListenerKeyHolder) target;
                ValueListener listener = (ValueListener) payload;
                // Mode 16: passes the holder's current value to the listener and skips the call
                // when the value is null.
                Object t = realCallback.value;
                if (t != null) {
                    listener.onValue(t);
                }
                return;
            }
            case 17: {
                // Mode 17 does nothing unless the fragment is started. Otherwise it tries, in
                // order: launching the failure's own resolution intent, showing the availability
                // error dialog, handling code 18 with a spinner dialog, and finally reporting the
                // failure.
                if (((ResolutionFragment) payload).started) {
                    ConnectionResult connectionResult = ((ConnectionFailure) target).connectionResult;
                    // ConnectionResult uses 0 for success, so the resolution intent is used only
                    // for a real error that carries a PendingIntent.
                    if (connectionResult.getErrorCode() != 0 && connectionResult.getResolution() != null) {
                        LifecycleCallback resolutionCallback = (ResolutionFragment) payload;
                        Object host = ((ResolutionFragment) resolutionCallback).host();
                        Activity activity = resolutionCallback.getActivity();
                        PendingIntent resolution = connectionResult.getResolution();
                        Preconditions.checkNotNull(resolution);
                        int errorCode = ((ConnectionFailure) target).errorCode;
                        // The resolution, the failure's error code and false go to
                        // GoogleApiActivity as extras, and the activity is started for result with
                        // request code 1.
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra(StringDecoder._se_v1("").intern(), resolution);
                        intent.putExtra(StringDecoder._se_v1("").intern(), errorCode);
                        intent.putExtra(StringDecoder._se_v1("").intern(), false);
                        ((LifecycleHost) host).startActivityForResult(intent, 1);
                        return;
                    }
                    ResolutionFragment fragmentV2 = (ResolutionFragment) payload;
                    Activity activity = fragmentV2.getActivity();
                    // A non-null intent from createIntent means the availability helper can act on
                    // this code, so its error dialog is shown instead.
                    if (fragmentV2.availability.createIntent(
                            connectionResult.getErrorCode(), activity, null) != null) {
                        ResolutionFragment fragment2 = (ResolutionFragment) payload;
                        Activity activity2 = fragment2.getActivity();
                        Object host = fragment2.host();
                        int statusCode = connectionResult.getErrorCode();
                        ResolutionFragment listener = (ResolutionFragment) payload;
                        fragment2.availability.showErrorDialogFragment(activity2, (LifecycleHost) host, statusCode, listener);
                        return;
                    }

                    // Code 18 is ConnectionResult.SERVICE_UPDATING. It shows an indeterminate
                    // large spinner in a dialog and registers a receiver whose handler is given
                    // the dialog.
                    if (connectionResult.getErrorCode() == 18) {
                        final ResolutionFragment fragment = (ResolutionFragment) payload;
                        final Activity activity2 = fragment.getActivity();

                        final ProgressBar spinner = new ProgressBar(activity2, null, android.R.attr.progressBarStyleLarge);
                        spinner.setIndeterminate(true);
                        spinner.setVisibility(View.VISIBLE);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity2).
                                setView(spinner).
                                setMessage(ErrorMessages.getErrorMessage(activity2, 18));

                        // The positive button gets an empty label and no click listener.
                        builder.setPositiveButton("", null);
                        final AlertDialog dialog = builder.create();
                        final String dialogTitle = StringDecoder._se_v1("").intern();
                        ServiceAvailability.showDialog(activity2, dialog, dialogTitle, fragment);

                        final Context appContext = ((ResolutionFragment) payload).getActivity()
                                .getApplicationContext();
                        PluginHandler callback;
                        callback = new PluginHandler(this, 2, dialog);
                        final IntentFilter intentFilter = new IntentFilter(StringDecoder._se_v1("").intern());
                        intentFilter.addDataScheme(StringDecoder._se_v1("").intern());
                        final zabx broadcastReceiverWrapper = new zabx(callback);
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 33 registerReceiver takes a flags argument. The three-argument
                        // call is only reached there, where the ternary always yields 2.
                        if (sdkInt >= 33) {
                            appContext.registerReceiver(broadcastReceiverWrapper, intentFilter, sdkInt < 33 ? 0 : 2);
                        } else {
                            appContext.registerReceiver(broadcastReceiverWrapper, intentFilter);
                        }
                        broadcastReceiverWrapper.zaa(appContext);

                        // Services are not being installed: retry, close the dialog and drop the receiver.
                        if (!PendingInstallCheck.isPlayServicesInstalling(appContext)) {
                            ((ResolutionFragment) payload).pendingResult.set(null);
                            ((ResolutionFragment) payload).resolveConnection();
                            // If services are not installing, the fragment retries the connection
                            // at once, and the spinner dialog is dismissed only if it is still
                            // showing.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            broadcastReceiverWrapper.zab();
                        }

                        return;
                    }

                    // Any other error clears the pending result and reports the failure together
                    // with the original error code.
                    ResolutionFragment fragment3 = (ResolutionFragment) payload;
                    final int errorCode = ((ConnectionFailure) target).errorCode;
                    fragment3.pendingResult.set(null);
                    fragment3.reportFailure(connectionResult, errorCode);
                    return;
                }
                return;
            }
            case 18: {
                // Mode 18: completes the source with the callable's value. An MlKitException is
                // passed through, and any other Exception is wrapped in a new MlKitException with
                // code 13 and the original as cause. An Error escapes run().
                Callable callable = (Callable) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitException e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(
                            new MlKitException(StringDecoder._se_v1("").intern(), 13, e));
                    return;
                }

                taskCompletionSource.setResult(result);
                return;
            }
            default: {
                // Default mode: runs payload while claiming the helper's guard. getAndSet must
                // find null, so a runnable entering while another holds the guard fails the state
                // check before running.
                AppHelper appHelper = (AppHelper) target;
                Preconditions.checkState(((AtomicReference) appHelper.getGuard()).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) payload;
                // Even when the runnable throws, the guard is cleared and runNext is called before
                // the original throwable is rethrown. Any failure during that cleanup is attached
                // to it as suppressed.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        ((AtomicReference) appHelper.getGuard()).set(null);
                        appHelper.runNext();
                    } catch (Throwable e) {
                        th.addSuppressed(e);
                    }
                    throw th;
                }
                ((AtomicReference) appHelper.getGuard()).set(null);
                // The guard is released before runNext, so a runnable started from there can pass
                // the null check.
                appHelper.runNext();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only mode 0 builds a custom description: a helper named after this class, with one
        // linked entry holding the callback appended to its chain. Every other mode uses
        // Object.toString.
        switch (mode) {
            case 0: {
                ToStringHelper helper = new ToStringHelper(TaskRunnable.class.getSimpleName());
                ResultCallback callback = (ResultCallback) this.payload;
                ToStringHelper valueHolder = new ToStringHelper(14);
                ((ToStringHelper) helper.item).next = valueHolder;
                helper.item = valueHolder;
                valueHolder.item = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}
