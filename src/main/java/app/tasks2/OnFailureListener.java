/*
 * Callback handed the exception that made a task fail.
 */
package app.tasks2;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
