/*
 * One-shot task whose state is guarded by lock: completed flag, cancellation, result and
 * exception. Each completion path stores its outcome under the lock and then drains the listener
 * queue outside it. Registration methods enqueue a dispatcher and call notifyListeners, so a
 * listener added after completion is still drained at once. Chaining methods return a fresh
 * TaskImpl that the enqueued handler completes.
 */
package app.tasks2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.Preconditions;
import app.queue.ListenerQueue;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    public boolean completed;
    /**
     * Volatile so that dispatchers can read it without taking the lock.
     */
    public volatile boolean cancelled;
    public Object result;
    public Exception exception;
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue(9);

    @Override
    public final TaskImpl addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        ListenerDispatcher listenerDispatcher = new ListenerDispatcher(executor, onFailureListener);
        listeners.add(listenerDispatcher);
        notifyListeners();
        return this;
    }

    @Override
    public final TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        ListenerDispatcher listenerDispatcher = new ListenerDispatcher(executor, onSuccessListener);
        listeners.add(listenerDispatcher);
        notifyListeners();
        return this;
    }

    @Override
    public final Exception getException() {
        Exception exc;
        synchronized (lock) {
            exc = exception;
        }
        return exc;
    }

    @Override
    public final Object getResult() {
        Object obj;
        synchronized (lock) {
            // Reading before completion fails the state check. After completion, cancellation
            // takes precedence over an exception, and an exception over the result.
            Preconditions.checkStateWithMessage(Hed77d8aa._se_v1("").intern(), completed);
            if (cancelled) {
                throw new CancellationException(Hed77d8aa._se_v1("").intern());
            }
            Exception exc = exception;
            if (exc != null) {
                // The stored exception is wrapped rather than rethrown, so callers catch
                // RuntimeExecutionException.
                throw new RuntimeExecutionException(exc);
            }
            obj = result;
        }
        return obj;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (lock) {
            z = completed;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (lock) {
            // A cancelled task, or one holding an exception, is complete but not successful; a
            // null result still counts as success.
            if (completed && !cancelled && exception == null) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    public final TaskImpl addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
        this.listeners.add(new ListenerDispatcher(executor, onCompleteListener));
        notifyListeners();
        return this;
    }

    public final TaskImpl addOnCompleteListener(OnCompleteListener onCompleteListener) {
        // Without an executor argument, listeners run on the shared background executor.
        Executor executor = TaskExecutors.backgroundExecutor;
        this.listeners.add(new ListenerDispatcher(executor, onCompleteListener));
        notifyListeners();
        return this;
    }

    public final TaskImpl addOnFailureListener(OnFailureListener onFailureListener) {
        addOnFailureListener(TaskExecutors.backgroundExecutor, onFailureListener);
        return this;
    }

    public final TaskImpl continueWith(Executor executor, Continuation continuation) {
        TaskImpl taskImpl = new TaskImpl();
        // Kind 0 marks a plain continuation; continueWithTask below uses kind 1.
        this.listeners.add(new ContinuationHandler(executor, continuation, taskImpl, 0));
        notifyListeners();
        return taskImpl;
    }

    public final TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinuationHandler(executor, continuation, taskImpl, 1));
        notifyListeners();
        return taskImpl;
    }

    public final TaskImpl onSuccessTask(Executor executor, SuccessContinuation successContinuation) {
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ListenerDispatcher(executor, successContinuation, taskImpl));
        notifyListeners();
        return taskImpl;
    }

    public final TaskImpl onSuccessTask(SuccessContinuation successContinuation) {
        Executor executor = TaskExecutors.backgroundExecutor;
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ListenerDispatcher(executor, successContinuation, taskImpl));
        notifyListeners();
        return taskImpl;
    }

    public final void setException(Exception exc) {
        // A null exception is rejected before the lock is taken, so the task stays unchanged.
        Preconditions.checkNotNullWithMessage(exc, Hed77d8aa._se_v1("").intern());
        synchronized (lock) {
            if (completed) {
                // Completing twice throws here; trySetResult and cancel return quietly instead.
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            exception = exc;
        }
        listeners.drain(this);
    }

    public final void setResult(Object obj) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            result = obj;
        }
        listeners.drain(this);
    }

    public final void cancel() {
        synchronized (lock) {
            if (completed) {
                // Cancelling a task that has already finished does nothing, so its outcome is
                // kept.
                return;
            }
            completed = true;
            // Cancellation also sets completed, so getResult passes its state check and then
            // throws CancellationException.
            cancelled = true;
        }
        listeners.drain(this);
    }

    public final boolean trySetResult(Object obj) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            result = obj;
        }
        listeners.drain(this);
        return true;
    }

    /**
     * The lock guards only the read of completed; draining happens outside it, as in the
     * completion methods.
     */
    public final void notifyListeners() {
        synchronized (lock) {
            // Before completion the queue is left alone; the call that completes the task drains
            // it later.
            if (!completed) {
                return;
            }
        }
        listeners.drain(this);
    }
}
