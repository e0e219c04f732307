/*
 * Runs a call against a ConnectionTracker that either registers a listener pair or removes one by
 * its key, and reports the outcome through a TaskCompletionSource. The kind field picks the
 * branch: 0 means the payload is a TaskPair to register, and 1 means it is an IdentityKey to
 * remove. Both branches meet in the tracker's listeners map. Registration stores each pair under
 * its key so that a later removal call can find it. Only DeadObjectException escapes execute;
 * other remote and runtime failures are turned into an exception on the completion source.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.device.ClientApi;
import app.listener.ListenerHolder;
import app.listeners.ListenerKeyHolder;
import completion.TaskCompletion;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.tasks2.TaskCompletionSource;

public final class RemoteTaskCall extends PendingCall {
    /**
     * Handed to the notifier or queue in registerOrUnregister, set to Boolean.FALSE when a removal
     * finds no pair, and given an exception through trySetException on failure.
     */
    public final TaskCompletionSource resultCallback;
    /**
     * 0 selects registration; every switch and if below treats any other value as removal by
     * IdentityKey.
     */
    public int kind;
    public Object payload;

    /**
     * Removal constructor: kind becomes 1, the payload is the key, and 4 is passed to the
     * superclass.
     */
    public RemoteTaskCall(IdentityKey command, TaskCompletionSource resultCallback) {
        this(4, resultCallback);
        this.kind = 1;
        this.payload = command;
    }

    /**
     * Registration constructor: kind becomes 0, the payload is the pair, and 3 is passed to the
     * superclass.
     */
    public RemoteTaskCall(TaskPair taskPair, TaskCompletionSource resultCallback) {
        this(3, resultCallback);
        this.kind = 0;
        this.payload = taskPair;
    }

    public RemoteTaskCall(int i, TaskCompletionSource resultCallback) {
        super(i);
        this.resultCallback = resultCallback;
    }

    /**
     * Neither kind asks for features; both paths return null.
     */
    @Override
    public final Feature[] getRequiredFeatures(ConnectionTracker executionTracker) {
        int i = this.kind;
        if (i == 0) {
            return null;
        }
        TaskPair taskPair = executionTracker.listeners.get((IdentityKey) this.payload);
        return null;
    }

    /**
     * A registration is available when its own source is enabled. A removal is available only when
     * its key still maps to a pair in the tracker and that pair's source is enabled, so an unknown
     * key gives false.
     */
    @Override
    public final boolean isAvailable(ConnectionTracker executionTracker) {
        int i = this.kind;
        if (i == 0) {
            return ((TaskPair) this.payload).source.enabled;
        }
        TaskPair taskPair = executionTracker.listeners.get((IdentityKey) this.payload);
        return taskPair != null && taskPair.source.enabled;
    }

    /**
     * Wraps the Status in ApiException so the callback always receives an Exception.
     */
    @Override
    public final void setFailedResult(Status failedResult) {
        ApiException apiException = new ApiException(failedResult);
        this.resultCallback.trySetException(apiException);
    }

    @Override
    public final void setFailure(Exception failure) {
        this.resultCallback.trySetException(failure);
    }

    /**
     * Every outcome is routed to the callback; only a dead connection is also rethrown.
     */
    @Override
    public final void execute(ConnectionTracker executionTracker) throws DeadObjectException {
        try {
            registerOrUnregister(executionTracker);
        } catch (DeadObjectException e) {
            setFailedResult(PendingCall.statusFromException(e));
            throw e;
        } catch (RemoteException e2) {
            setFailedResult(PendingCall.statusFromException(e2));
        } catch (RuntimeException e3) {
            this.resultCallback.trySetException(e3);
        }
    }

    /**
     * Both helpers are empty, so prepare does nothing for either kind.
     */
    @Override
    public final void prepare(TaskCompletion taskCompletion, boolean z) {
        int i = this.kind;
        if (i == 0) {
            notifySuccess(taskCompletion, z);
        } else {
            notifyFailure(taskCompletion, z);
        }
    }

    private final void notifyFailure(TaskCompletion taskCompletion, boolean z) {
        // Nothing to prepare for this kind of call.
    }

    private final void notifySuccess(TaskCompletion taskCompletion, boolean z) {
        // Nothing to prepare for this kind of call.
    }

    public final void registerOrUnregister(ConnectionTracker executionTracker) throws RemoteException {
        switch (this.kind) {
            // Registration calls the source holder's notifier with the tracker's client and the
            // callback, and only after that stores the pair under its key; a null key leaves the
            // map unchanged.
            case 0:
                TaskPair taskPair = (TaskPair) this.payload;
                ((ClientApi) ((ListenerHolder) taskPair.source.holder).notifier).accept(executionTracker.client, this.resultCallback);
                IdentityKey keyHolder = (IdentityKey) ((ListenerKeyHolder) ((TaskPair) this.payload).source.keyHolder).key;
                if (keyHolder != null) {
                    executionTracker.listeners.put(keyHolder, (TaskPair) this.payload);
                    return;
                }
                return;
            // Removal takes the pair out of the map first. If one was there, its target queue gets
            // the client and the callback. The source key holder's value and key are then cleared
            // so that the old key no longer points at the pair.
            default:
                TaskPair paired = executionTracker.listeners.remove((IdentityKey) this.payload);
                if (paired != null) {
                    ((ClientApi) ((ListenerHolder) paired.target.target).queue).accept(executionTracker.client, this.resultCallback);
                    ListenerKeyHolder sourceHolder = (ListenerKeyHolder) paired.source.keyHolder;
                    sourceHolder.value = null;
                    sourceHolder.key = null;
                    return;
                }
                // No pair was registered under this key, so the call completes with FALSE instead
                // of failing.
                this.resultCallback.trySetResult(Boolean.FALSE);
                return;
        }
    }
}
