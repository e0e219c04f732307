/*
 * Wraps one task listener together with its executor and decides on completion, from the task's
 * outcome, whether to dispatch it. Each constructor fixes a kind that selects the filter in
 * onComplete. Kind 4 instead links a success continuation to the derived task it will complete.
 */
package app.tasks2;

import app.dispatch.DispatchRunnable;
import app.tasks3.TaskRunnable;
import app.runnables.ListenerRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskCompleteCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object listener;
    public final Object lock;
    // Which of the constructors below built this dispatcher.
    public final int kind;
    public final Executor executor;

    public ListenerDispatcher(Executor executor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    public ListenerDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    /**
     * Here the continuation is held in lock and the derived task in listener, which lets the
     * outcome methods below complete that task.
     */
    public ListenerDispatcher(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        this.kind = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.listener = taskImpl;
    }

    /**
     * The three outcome methods cast listener to TaskImpl; that holds for a dispatcher built by
     * the kind 4 constructor.
     */
    @Override
    public void onCanceled() {
        ((TaskImpl) listener).cancel();
    }

    @Override
    public final void onComplete(Task task) {
        // The empty synchronized blocks synchronize with the lock before dispatching.
        switch (kind) {
            case 0:
                // Cancel listeners fire only for a cancelled task; any other outcome returns
                // without dispatch.
                if (((TaskImpl) task).cancelled) {
                    synchronized (lock) {}
                    executor.execute(new ListenerRunnable(this, 27));
                    return;
                }
                return;
            // Complete listeners are dispatched for every outcome, including cancellation.
            case 1:
                synchronized (lock) {}
                executor.execute(new TaskRunnable(this, 13, task, false));
                return;
            case 2:
                // Failure listeners skip both success and cancellation, so a cancelled task never
                // reaches them.
                if (task.isSuccessful() || ((TaskImpl) task).cancelled) {
                    return;
                }
                synchronized (lock) {}
                executor.execute(new DispatchRunnable(this, 12, task, false));
                return;
            case 3:
                // Success listeners fire only when isSuccessful holds; a task completed with a
                // null result still qualifies.
                if (task.isSuccessful()) {
                    synchronized (lock) {}
                    executor.execute(new TaskRunnable(this, 14, task, false));
                    return;
                }
                return;
            // Success continuations are dispatched for every outcome, and the runnable is handed
            // the task.
            default:
                executor.execute(new DispatchRunnable(this, 13, task, false));
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ((TaskImpl) listener).setException(exc);
    }

    @Override
    public void onSuccess(Object obj) {
        ((TaskImpl) listener).setResult(obj);
    }
}
