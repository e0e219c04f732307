/*
 * Receives an asynchronous outcome through onSuccess, or its failure through onFailure.
 */
package app.tasks3;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
