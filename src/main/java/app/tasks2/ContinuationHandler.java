/*
 * Listener that continueWith registers with kind 0 and continueWithTask with kind 1. When the
 * source task completes, it hands a runnable to its executor. The outcome callbacks then copy
 * success, failure or cancellation into the derived task that was returned to the caller.
 */
package app.tasks2;

import app.dispatch.DispatchRunnable;
import app.tasks3.TaskRunnable;

import java.util.concurrent.Executor;

public final class ContinuationHandler implements TaskCompleteCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Continuation continuation;
    public final Executor executor;
    public final int kind;
    public final TaskImpl task;

    public ContinuationHandler(Executor executor, Continuation continuation, TaskImpl taskImpl, int i) {
        this.kind = i;
        this.executor = executor;
        this.continuation = continuation;
        this.task = taskImpl;
    }

    @Override
    public void onCanceled() {
        task.cancel();
    }

    @Override
    public final void onComplete(Task task) {
        // Kind picks the runnable type that runs the continuation; any value other than 0 takes
        // the second path.
        switch (this.kind) {
            case 0:
                this.executor.execute(new TaskRunnable(this, 12, task, false));
                return;
            default:
                this.executor.execute(new DispatchRunnable(this, 11, task, false));
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        task.setException(exc);
    }

    @Override
    public void onSuccess(Object obj) {
        task.setResult(obj);
    }
}
