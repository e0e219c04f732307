package app.tasks2;

/**
 * Callback invoked with the task once it has finished, whatever the outcome.
 */
public interface OnCompleteListener {
    public void onComplete(Task task);
}
