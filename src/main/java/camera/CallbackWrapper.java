/*
 * Resolver for CallbackToFutureAdapter. attachCompleter queues a task on the control's executor
 * that submits a session update and then sets the completer to null. The future therefore
 * completes only after the submit has run on that executor.
 */
package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

/** Completes once the control's session update has been submitted on its executor. */
public final class CallbackWrapper implements Resolver {
    public final PermissionError control;
    public final int kind;

    public CallbackWrapper(PermissionError control, int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        control.executor.execute(() -> {
            control.submitSessionUpdate();
            completer.set(null);
        });
        return "";
    }
}
