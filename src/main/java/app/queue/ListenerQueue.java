/*
 * Queues TaskCompleteCallbacks and drains them for a task, each callback removed before it runs so
 * it runs once. All queue and draining state is guarded by lock, while callbacks run outside it.
 */
package app.queue;

import app.tasks2.TaskCompleteCallback;
import app.tasks2.TaskImpl;

import java.util.ArrayDeque;

// A task's pending listeners (each runs once), or a listener registration (holder, keyHolder, enabled).
public final class ListenerQueue {
    public final Object lock = new Object();
    public ArrayDeque queue;
    public boolean draining;
    public Object holder;
    public Object keyHolder;
    public boolean enabled;

    public ListenerQueue(int kind) {
    }

    public final void add(TaskCompleteCallback callback) {
        synchronized (lock) {
            // The deque is made on the first add; a drain before any add finds null and returns.
            if (queue == null) {
                queue = new ArrayDeque();
            }
            queue.add(callback);
        }
    }

    public final void drain(TaskImpl task) {
        synchronized (lock) {
            // Only one drain runs at a time; a drain started during another, even from inside a
            // callback, returns at once.
            if (queue == null || draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            TaskCompleteCallback callback;
            // Each poll takes the lock and each callback runs without it, so a callback can add to
            // the queue, and the running loop then picks that callback up.
            synchronized (lock) {
                callback = (TaskCompleteCallback) queue.poll();
                if (callback == null) {
                    // The flag is cleared under the same lock as the empty poll, so a callback
                    // added after this needs a new drain call.
                    draining = false;
                    return;
                }
            }
            callback.onComplete(task);
        }
    }
}
