/*
 * A bounded FIFO queue. submit appends and, when at capacity, evicts the oldest item. dequeue
 * takes from the front and returns null when the queue is empty.
 */
package pipeline;

import java.util.ArrayDeque;

// Ring buffer of fixed capacity: when full, the oldest item is removed and closed to make room.
public class Base {
    public final int capacity;
    public final Object holder;
    private final ArrayDeque<Object> items = new ArrayDeque<>();

    public Base(int capacity, Object holder) {
        this.capacity = capacity;
        this.holder = holder;
    }

    public void submit(Object item) {
        Object removed = null;
        synchronized (items) {
            // With capacity 2 holding [a, b], submitting c removes a and leaves [b, c].
            if (items.size() >= capacity) {
                removed = items.removeFirst();
            }
            items.addLast(item);
        }
        // Closed outside the lock, so a slow close does not hold up other threads. Exceptions from
        // close are swallowed.
        if (removed instanceof AutoCloseable) {
            try {
                ((AutoCloseable) removed).close();
            } catch (Exception ignored) {
            }
        }
    }

    public Object dequeue() {
        synchronized (items) {
            return items.pollFirst();
        }
    }
}
