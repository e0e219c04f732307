/*
 * Listens for a task's completion, success or failure alike, and then takes the stored source out
 * of completion's completionSources; kind and the task passed in are not read.
 */
package app.callbacks;

import app.tasks2.OnCompleteListener;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;

import completion.TaskCompletion;

/** Drops a finished task's source from its connection's unfinished ones. */
public final class TaskCallback implements OnCompleteListener {
    public final TaskCompletion completion;
    public final int kind;
    public final TaskCompletionSource source;

    public TaskCallback(TaskCompletion completion, int kind, TaskCompletionSource source) {
        this.completion = completion;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        completion.completionSources.remove(source);
    }
}
