/*
 * Holds a ListenerQueue source and a DispatchHolder target together in two final public fields,
 * set once.
 */
package api.manager;

import app.queue.ListenerQueue;
import app.wrapper.DispatchHolder;

public final class TaskPair {
    public final ListenerQueue source;
    public final DispatchHolder target;

    public TaskPair(ListenerQueue source, DispatchHolder target) {
        this.source = source;
        this.target = target;
    }
}
