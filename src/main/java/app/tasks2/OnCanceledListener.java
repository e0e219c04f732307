/*
 * Callback with no arguments, run when a task is cancelled.
 */
package app.tasks2;

public interface OnCanceledListener {
    void onCanceled();
}
