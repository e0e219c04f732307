/*
 * Drives completer to a result while a service-availability problem is being resolved, as a
 * lifecycle callback bound to a host fragment. A failure enters pendingResult through postResult,
 * where the first one wins, and is handled later on handler. Activity results for request codes 1
 * and 2, and dialog cancellation, then either clear the failure and retry resolveConnection or
 * turn it into an ApiException on completer. The pending failure survives recreation through
 * onSaveInstanceState and onCreate. completer must be assigned before resolveConnection,
 * reportFailure or onDestroy run, since each dereferences it.
 */
package api.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import apkmanager.stringen.v1.Hed77d8aa;

import app.availability.AvailabilityBase;
import app.availability.ServiceAvailability;
import app.tasks2.TaskCompletionSource;
import app.tasks3.TaskRunnable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class ResolutionFragment extends LifecycleCallback implements DialogInterface.OnCancelListener {
    /**
     * Holds the one ConnectionFailure being resolved, or null. The activity-result and cancel
     * handlers clear it before they report or retry, so a later failure can be posted again.
     */
    public final AtomicReference pendingResult = new AtomicReference(null);
    public final com.google.android.gms.internal.mlkit_common.a_2 handler = new com.google.android.gms.internal.mlkit_common.a_2(Looper.getMainLooper(), 1);
    public final ServiceAvailability availability;
    public TaskCompletionSource completer;
    public volatile boolean started;

    public ResolutionFragment(com.google.android.gms.common.api.internal.LifecycleFragment lifecycle) {
        super(lifecycle);
        this.availability = ServiceAvailability.instance;
    }

    /** The fragment that hosts this callback. */
    public final com.google.android.gms.common.api.internal.LifecycleFragment host() {
        return mLifecycleFragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        // For request code 1, RESULT_OK (-1) clears the failure and retries, and RESULT_CANCELED
        // (0) reports a failure rebuilt from the intent's extra code. Any other result code falls
        // through and reports the stored failure unchanged. Request code 2 rechecks availability,
        // and any other request code also falls through to the final report.
        ConnectionFailure failure = (ConnectionFailure) this.pendingResult.get();
        if (requestCode != 1) {
            if (requestCode == 2) {
                ServiceAvailability service = this.availability;
                Activity activity = getActivity();
                int state = service.isGooglePlayServicesAvailable(activity, AvailabilityBase.clientVersion);
                if (state == 0) {
                    this.pendingResult.set(null);
                    resolveConnection();
                    return;
                }
                // && binds tighter than ||. With no stored failure nothing is reported, and when
                // both the stored failure and the fresh check are SERVICE_UPDATING the failure
                // stays pending for a later result. Any other state falls through and reports the
                // stored failure.
                if (failure == null || failure.connectionResult.getErrorCode() == ConnectionResult.SERVICE_UPDATING && state == ConnectionResult.SERVICE_UPDATING) {
                    return;
                }
            }
        } else {
            if (resultCode == -1) {
                this.pendingResult.set(null);
                resolveConnection();
                return;
            }
            if (resultCode == 0) {
                if (failure != null) {
                    int errorCode;
                    if (result != null) {
                        // The error code comes from an intent extra and defaults to 13 when the
                        // extra or the whole intent is absent. The stored result's toString()
                        // becomes the new message, and the stored errorCode is kept.
                        String code = Hed77d8aa._se_v1("").intern();
                        errorCode = result.getIntExtra(code, 13);
                    } else {
                        errorCode = 13;
                    }
                    ConnectionResult r1 = new ConnectionResult(errorCode, (PendingIntent) null, failure.connectionResult.toString());
                    int errorCode1 = failure.errorCode;
                    this.pendingResult.set(null);
                    reportFailure(r1, errorCode1);
                }
                return;
            }
        }
        if (failure != null) {
            ConnectionResult connectionResult = failure.connectionResult;
            int errorCode = failure.errorCode;
            this.pendingResult.set(null);
            reportFailure(connectionResult, errorCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A null bundle leaves pendingResult untouched. Otherwise the slot is overwritten, with
        // null when the flag is false.
        if (savedInstanceState != null) {
            ConnectionFailure connectionFailure;
            String key = Hed77d8aa._se_v1("").intern();
            boolean hasResult = savedInstanceState.getBoolean(key, false);
            if (hasResult) {
                key = Hed77d8aa._se_v1("").intern();
                int type = savedInstanceState.getInt(key);
                key = Hed77d8aa._se_v1("").intern();
                PendingIntent pending = (PendingIntent) savedInstanceState.getParcelable(key);
                // The restored result carries only an error code and a resolution, the same fields
                // onSaveInstanceState writes. The int read last defaults to -1 when it is missing.
                ConnectionResult result = new ConnectionResult(type, pending);
                key = Hed77d8aa._se_v1("").intern();
                int pos = savedInstanceState.getInt(key, -1);
                connectionFailure = new ConnectionFailure(result, pos);
            } else {
                connectionFailure = null;
            }
            this.pendingResult.set(connectionFailure);
        }
    }

    @Override
    public final void onDestroy() {
        String message = Hed77d8aa._se_v1("").intern();
        CancellationException ex = new CancellationException(message);
        this.completer.trySetException(ex);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ConnectionFailure failure = (ConnectionFailure) this.pendingResult.get();
        // Nothing is written when no failure is pending, so onCreate then reads the flag's default
        // of false.
        if (failure == null) {
            return;
        }
        ConnectionResult result = failure.connectionResult;
        String key = Hed77d8aa._se_v1("").intern();
        bundle.putBoolean(key, true);
        key = Hed77d8aa._se_v1("").intern();
        bundle.putInt(key, failure.errorCode);
        key = Hed77d8aa._se_v1("").intern();
        int errorCode = result.getErrorCode();
        bundle.putInt(key, errorCode);
        key = Hed77d8aa._se_v1("").intern();
        PendingIntent pendingIntent = result.getResolution();
        bundle.putParcelable(key, pendingIntent);
    }

    @Override
    public void onStart() {
        // Tracks whether the host is between onStart and onStop. It is volatile so that reads on
        // other threads see the latest value.
        this.started = true;
    }

    @Override
    public void onStop() {
        this.started = false;
    }

    /**
     * Wraps result in a Status, falling back to a fixed message when the result has no error
     * message, and fails completer with an ApiException carrying that status.
     */
    public final void reportFailure(ConnectionResult result, int errorCode) {
        String name = result.getErrorMessage();
        if (name == null) {
            name = Hed77d8aa._se_v1("").intern();
        }
        int statusCode = result.getErrorCode();
        Status status = new Status(result, name, statusCode);
        ApiException exception = new ApiException(status);
        this.completer.setException(exception);
    }

    public final void resolveConnection() {
        Activity activity = getActivity();
        // With no attached activity, availability cannot be checked, so completer fails with
        // status code 8 instead.
        if (activity == null) {
            int statusCode = 8;
            Status status = new Status(statusCode, (String) null, (PendingIntent) null);
            ApiException exception = new ApiException(status);
            this.completer.trySetException(exception);
            return;
        }
        ServiceAvailability service = this.availability;
        int state = service.isGooglePlayServicesAvailable(activity, AvailabilityBase.clientVersion);
        // A check result of 0 is the success case and completes completer with null.
        if (state == 0) {
            this.completer.trySetResult(null);
            return;
        }
        // A task that is still open gets the state as a new failure with errorCode 0, passed to
        // postResult. A task that has already finished is left alone.
        boolean complete = this.completer.task.isComplete();
        if (!complete) {
            ConnectionResult result = new ConnectionResult(state, (PendingIntent) null);
            postResult(result, 0);
        }
    }

    public final void postResult(ConnectionResult errorResult, int errorCode) {
        ConnectionFailure firstFailure = new ConnectionFailure(errorResult, errorCode);
        AtomicReference reference;
        // Only the first failure is kept; retry while the slot is still empty.
        do {
            reference = this.pendingResult;
            if (reference.compareAndSet(null, firstFailure)) {
                // Only the call whose compareAndSet succeeds posts a TaskRunnable of kind 17
                // holding its failure. Handling therefore happens later on handler's looper, not
                // inside this call.
                TaskRunnable defer = new TaskRunnable(this, 17, firstFailure, false);
                this.handler.post(defer);
                return;
            }
        } while (reference.get() == null);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Dialog cancellation always reports CANCELED. It keeps the stored failure's errorCode, or
        // -1 when none is pending, and clears the slot before reporting.
        ConnectionResult errorResult = new ConnectionResult(ConnectionResult.CANCELED, (PendingIntent) null);
        AtomicReference reference = this.pendingResult;
        Object result = reference.get();
        ConnectionFailure connectionResult = (ConnectionFailure) result;
        int errorCode = connectionResult == null ? -1 : connectionResult.errorCode;
        this.pendingResult.set(null);
        reportFailure(errorResult, errorCode);
    }
}
