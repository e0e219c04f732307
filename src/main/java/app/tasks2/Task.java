/*
 * Abstract asynchronous result: callers attach success or failure listeners with an executor for
 * each, then query completion, success, result or exception.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
