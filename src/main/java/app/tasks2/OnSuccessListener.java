package app.tasks2;

/**
 * Callback that receives the value of a task that finished successfully.
 */
public interface OnSuccessListener {
    public void onSuccess(Object obj);
}
