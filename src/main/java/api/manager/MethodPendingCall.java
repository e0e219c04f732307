/*
 * Pending call that runs a client method and reports the outcome through a task completion source.
 * isAvailable and getRequiredFeatures read the same options object that execute runs. execute
 * hands the tracker's client and the completion source to the stored ClientCall. A RemoteException
 * becomes a failed Status and a RuntimeException becomes a task exception. prepare records the
 * source in a TaskCompletion and attaches a completion listener to its task.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import apkmanager.stringen.v1.Hed77d8aa;

import app.callbacks.TaskCallback;
import app.media.MuxerOutput;
import calls.ClientCall;
import completion.TaskCompletion;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Pending call that runs a client method and reports its outcome to a completion source.
 */
public final class MethodPendingCall extends PendingCall {

    public final MuxerOutput methodOptions;

    public final app.tasks2.TaskCompletionSource taskCompletionSource;

    public final ResultListener listener;

    public MethodPendingCall(int priority, MuxerOutput methodOptions, app.tasks2.TaskCompletionSource completionSource, ResultListener listener) {
        super(priority);
        this.taskCompletionSource = completionSource;
        this.methodOptions = methodOptions;
        this.listener = listener;
        // Priority 2 can't be combined with started options; the constructor rejects that pair
        // with IllegalArgumentException.
        if (priority == 2 && methodOptions.started) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        }
    }

    @Override
    public final boolean isAvailable(ConnectionTracker tracker) {
        return methodOptions.started;
    }

    @Override
    public final Feature[] getRequiredFeatures(ConnectionTracker tracker) {
        // Unchecked cast: pending must hold a Feature array, or this throws ClassCastException.
        return (Feature[]) methodOptions.pending;
    }

    @Override
    public final void setFailedResult(Status status) {
        // Throws NullPointerException if the call was built without a listener.
        listener.getClass();
        ApiException exception = com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status);
        // trySetException, so a source that has already completed keeps its first result.
        taskCompletionSource.trySetException(exception);
    }

    @Override
    public final void setFailure(Exception e) {
        taskCompletionSource.trySetException(e);
    }

    @Override
    public final void execute(ConnectionTracker tracker) {
        app.tasks2.TaskCompletionSource completionSource = taskCompletionSource;
        try {
            try {
                // Never runs; lets the DeadObjectException handler below compile.
                if (false) {
                    throw (DeadObjectException) null;
                }
                // The options' file field holds another MuxerOutput, whose pending field is the
                // ClientCall to run.
                MuxerOutput options = methodOptions;
                com.google.android.gms.common.api.c_2 client = tracker.client;

                ((ClientCall) ((MuxerOutput) options.file).pending).accept(client, completionSource);
            } catch (DeadObjectException e) {
                // DeadObjectException is a RemoteException, so this catch must come first to let
                // it escape instead of becoming a failed Status.
                throw e;
            } catch (RemoteException remoteException) {
                // The Status derived from the remote failure becomes an ApiException in
                // setFailedResult.
                setFailedResult(PendingCall.statusFromException(remoteException));
            } catch (RuntimeException e2) {
                // Runtime failures from the client method fail the task rather than propagate to
                // the caller.
                completionSource.trySetException(e2);
            }
        } catch (Throwable thrown) {
            // Lets the checked DeadObjectException leave execute unchanged without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers the completion source with its connection flag and listens for its completion.
     */
    @Override
    public final void prepare(TaskCompletion taskCompletion, boolean connected) {
        taskCompletion.completionSources.put(taskCompletionSource, Boolean.valueOf(connected));
        TaskCallback listener = new TaskCallback(taskCompletion, 1, taskCompletionSource);
        taskCompletionSource.task.addOnCompleteListener(listener);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable propagates as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
