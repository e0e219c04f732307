package app.tasks2;

/**
 * Completion hook that ListenerDispatcher and ContinuationHandler implement and that receives the
 * finished task.
 */
public interface TaskCompleteCallback {
    void onComplete(Task task);
}
