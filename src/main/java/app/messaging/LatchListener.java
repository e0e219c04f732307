/*
 * Adapts a CountDownLatch to the four task callbacks so a thread can block until a task reaches
 * any final state, whether it succeeded, failed, was cancelled or completed.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements app.tasks2.OnCanceledListener, app.tasks2.OnCompleteListener, app.tasks2.OnFailureListener, app.tasks2.OnSuccessListener {
    public final CountDownLatch latch;

    public LatchListener(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * With a count of 1, the first callback of any kind releases all waiters, and later callbacks
     * change nothing because countDown does nothing once the count is zero.
     */
    public LatchListener() {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onSuccess(Object obj) {
        latch.countDown();
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    @Override
    public final void onComplete(app.tasks2.Task task) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }
}
