/*
 * Limits how many tasks run at once on an underlying dispatcher. dispatch queues a block and, if
 * fewer than parallelism worker slots are claimed, claims one and hands the next queued task to
 * that dispatcher, wrapped in a TaskRunnable. runningWorkers counts claimed slots and changes only
 * through counterUpdater. poll either returns a task or gives the slot back when the queue is
 * empty.
 */
package queue;

import futures.TaskRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** A dispatcher that runs its queued tasks on another dispatcher with at most {@code parallelism} workers. */
public class TaskQueue extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<TaskQueue> counterUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "runningWorkers");
    public volatile int runningWorkers;
    public final CoroutineDispatcher dispatcher;
    public final Object lock = new Object();
    public Object current;
    public Runnable notifier;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public TaskQueue(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    /** The next task, or null after giving up this worker's slot when the queue is empty. */
    public Runnable poll() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) return next;
            // The slot is released and the queue rechecked under the lock. A block added by a
            // dispatch that found every slot taken is therefore seen here, and this worker takes
            // its slot back instead of leaving the block unrun.
            synchronized (lock) {
                counterUpdater.decrementAndGet(this);
                if (queue.isEmpty()) return null;
                counterUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (lock) {
            if (runningWorkers >= parallelism) return;
            counterUpdater.incrementAndGet(this);
        }
        // This can be null when a running worker has already taken the block; the slot claimed
        // above was then released inside poll.
        Runnable first = poll();
        if (first != null) dispatcher.dispatch(this, new TaskRunnable(first, 6, this));
    }
}
