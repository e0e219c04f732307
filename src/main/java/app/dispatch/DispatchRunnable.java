/*
 * Runs one step of task-listener dispatch, chosen by mode. Modes 11 and 13 call a continuation
 * that returns a new task. Any exception, or a null task, becomes a failure of the handler;
 * otherwise follow chains the new task's success, failure and cancel outcomes onto that same
 * handler. Mode 12 reads the finished task's exception under the dispatcher's lock and hands it to
 * the failure listener. Any other mode does nothing.
 */
package app.dispatch;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.Preconditions;
import app.tasks2.ContinuationHandler;
import app.tasks2.ListenerDispatcher;
import app.tasks2.OnCanceledListener;
import app.tasks2.OnFailureListener;
import app.tasks2.OnSuccessListener;
import app.tasks2.SuccessContinuation;
import app.tasks2.Task;
import app.tasks2.TaskExecutors;
import app.tasks2.TaskImpl;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

// A task listener's run on its executor: 11 continueWithTask, 12 failure, 13 onSuccessTask
// (continueWith, success and complete run on app.tasks3.TaskRunnable).
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object listener;
    public final Task task;

    public DispatchRunnable(Object listener, int mode, Task task, boolean unused) {
        this.mode = mode;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 11: {
                ContinuationHandler handler = (ContinuationHandler) listener;
                Task next;
                try {
                    // The continuation receives the finished task itself, not its result.
                    next = (Task) handler.continuation.then(task);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped so the task fails with the
                    // underlying Exception; if the cause is null or an Error, the wrapper itself
                    // is used.
                    handler.task.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    return;
                } catch (Exception e) {
                    handler.task.setException(e);
                    return;
                }
                if (next == null) {
                    // A continuation must return a task; a null one fails the handler with a
                    // NullPointerException.
                    handler.onFailure(new NullPointerException(Hed77d8aa._se_v1("").intern()));
                    return;
                }
                follow(next, handler, handler, handler);
                return;
            }
            case 12: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) listener;
                // The lock is held through the callback, so it cannot run alongside other code
                // synchronized on the same lock.
                synchronized (dispatcher.lock) {
                    Exception exception = task.getException();
                    // checkNotNull guards against a task with no exception before the listener
                    // sees it.
                    Preconditions.checkNotNull(exception);
                    ((OnFailureListener) dispatcher.listener).onFailure(exception);
                }
                return;
            }
            case 13: {
                ListenerDispatcher sink = (ListenerDispatcher) listener;
                Task next;
                try {
                    // In this mode sink.lock holds the SuccessContinuation. The catches send a
                    // RuntimeExecutionException to failure, unwrapped as in mode 11, and a
                    // CancellationException to cancel, whether getResult or the continuation threw
                    // it.
                    next = ((SuccessContinuation) sink.lock).then(task.getResult());
                } catch (RuntimeExecutionException e) {
                    sink.onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    return;
                } catch (CancellationException e) {
                    sink.onCanceled();
                    return;
                } catch (Exception e) {
                    sink.onFailure(e);
                    return;
                }
                if (next == null) {
                    sink.onFailure(new NullPointerException(Hed77d8aa._se_v1("").intern()));
                    return;
                }
                follow(next, sink, sink, sink);
                return;
            }
        }
    }

    // Hands the outcome of the task a continuation returned on to the continuation's own task.
    private static void follow(Task next, OnSuccessListener success, OnFailureListener failure, OnCanceledListener canceled) {
        // Success and failure listeners run on the main executor.
        next.addOnSuccessListener(TaskExecutors.mainExecutor, success);
        next.addOnFailureListener(TaskExecutors.mainExecutor, failure);
        // The cancel listener is added straight to the listener list, so next must be a TaskImpl,
        // or this cast throws ClassCastException.
        TaskImpl impl = (TaskImpl) next;
        impl.listeners.add(new ListenerDispatcher(TaskExecutors.mainExecutor, canceled));
        // The direct add bypasses the add methods, so notifyListeners is called by hand afterward.
        impl.notifyListeners();
    }
}
