/*
 * Task helpers. forResult and forException return tasks that are already complete. await blocks
 * the calling thread until a task finishes, then returns its result or throws.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import app.tasks2.Task;
import app.tasks2.TaskImpl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

// Task helpers: a finished task from a result or an exception, and a blocking await.
public final class f0_2 {
    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    public static TaskImpl forException(Exception exception) {
        TaskImpl task = new TaskImpl();
        task.setException(exception);
        return task;
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        // A task that is already complete skips the latch and is answered at once.
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            ((TaskImpl) task).addOnCompleteListener(Runnable::run, t -> latch.countDown());
            latch.await();
        }
        // The order of checks matters: success returns the result, a cancelled task gives
        // CancellationException, and any other outcome wraps the task's exception in
        // ExecutionException.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((TaskImpl) task).cancelled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
