/*
 * Runs submitted tasks strictly in order on a delegate executor. execute queues each task and,
 * when no drain is pending, hands one drain loop to the delegate. That loop polls tasks until the
 * queue is empty. The running flag is read and written under the queue lock, so only one loop
 * works the queue at a time.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks one after another, in order, on the given executor. */
public final class b_2 implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public b_2(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (running) return;
            running = true;
        }
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (RuntimeException e) {
                // A throwing task ends this loop, so a fresh drain is scheduled first and the
                // remaining tasks still run; running stays true between the two loops.
                delegate.execute(this::drain);
                throw e;
            }
        }
    }
}
