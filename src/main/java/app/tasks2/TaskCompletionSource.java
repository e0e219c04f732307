/*
 * Producer side of a TaskImpl: it owns one task and completes it through set or try-set calls. The
 * set variants throw on a second completion, while the try variants return false.
 */
package app.tasks2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.config.TypedHolder;
import app.connection.Preconditions;
import app.wrapper.DispatchHolder;

public final class TaskCompletionSource {
    public final TaskImpl task;

    public TaskCompletionSource() {
        this.task = new TaskImpl();
    }

    /**
     * Links the new task to the holder's target task: a success listener built from two nested
     * holders around this source is registered and runs on the background executor.
     */
    public TaskCompletionSource(DispatchHolder dispatchHolder) {
        TaskImpl taskImpl = new TaskImpl();
        this.task = taskImpl;
        TypedHolder typedHolder = new TypedHolder(this, 26);
        // A null holder throws NullPointerException here, before any listener is registered.
        dispatchHolder.getClass();
        TypedHolder successListener = new TypedHolder(typedHolder, 25);
        ((TaskImpl) dispatchHolder.target).addOnSuccessListener(TaskExecutors.backgroundExecutor, successListener);
    }

    public final void setException(Exception exc) {
        task.setException(exc);
    }

    public final void setResult(Object obj) {
        task.setResult(obj);
    }

    public final boolean trySetException(Exception exc) {
        TaskImpl taskImpl = task;
        taskImpl.getClass();
        Preconditions.checkNotNullWithMessage(exc, Hed77d8aa._se_v1("").intern());
        synchronized (taskImpl.lock) {
            if (taskImpl.completed) {
                return false;
            }
            taskImpl.completed = true;
            taskImpl.exception = exc;
        }
        // Listeners drain only after the lock is released, so dispatch never runs while the lock
        // is held.
        taskImpl.listeners.drain(taskImpl);
        return true;
    }

    public final boolean trySetResult(Object obj) {
        return task.trySetResult(obj);
    }
}
