package app.tasks2;

/**
 * Maps a value to a TaskImpl; onSuccessTask uses it to chain further work.
 */
public interface SuccessContinuation {
    public TaskImpl then(Object obj);
}
