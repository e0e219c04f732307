/*
 * Checks ordering in two dispatchers. TaskQueue hands queued blocks to a base dispatcher that is
 * limited to a number of workers; here the base only records workers, so the tests run them by
 * hand. DispatchTask drains a RequestQueue's pending tasks in order until one of them sets
 * current.
 */
package queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.dispatch.DispatchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

import requests.RequestQueue;

public class DispatcherOrderTest {
    private final List<Runnable> workers = new ArrayList<>();
    /**
     * Runs nothing itself, so each test decides when a worker runs and can count how many were
     * asked for.
     */
    private final CoroutineDispatcher base = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            workers.add(block);
        }
    };

    @Test
    public void taskQueueRunsQueuedWorkInOrderOnOneWorker() {
        TaskQueue queue = new TaskQueue(base, 1);
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int n = i;
            queue.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(n));
        }
        // Three dispatches with a limit of one start only one worker, and that worker runs all
        // three blocks.
        assertEquals(1, workers.size());
        workers.get(0).run();
        assertEquals(Arrays.asList(0, 1, 2), ran);
        // The running count drops back to zero once the worker finds the queue empty.
        assertEquals(0, queue.runningWorkers);
    }

    @Test
    public void failingTaskDoesNotStopTheQueue() {
        TaskQueue queue = new TaskQueue(base, 1);
        List<String> ran = new ArrayList<>();
        queue.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            throw new IllegalStateException("boom");
        });
        queue.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("after"));
        // The exception does not escape run(), and the worker goes on to the next block.
        workers.get(0).run();
        assertEquals(Arrays.asList("after"), ran);
    }

    @Test
    public void requestQueueRunsPendingInOrderUntilOneIsCurrent() {
        RequestQueue requests = new RequestQueue();
        List<String> ran = new ArrayList<>();
        requests.pending.add(new QueuedTask(() -> ran.add("a")));
        requests.pending.add(new QueuedTask(() -> {
            ran.add("b");
            requests.current = "b";
        }));
        requests.pending.add(new QueuedTask(() -> ran.add("c")));
        // Stops after "b" because that task sets current, which leaves "c" pending.
        new DispatchTask(requests, 28).run();
        assertEquals(Arrays.asList("a", "b"), ran);
        assertEquals(1, requests.pending.size());

        // Clearing current lets the next run pick up where the last one stopped.
        requests.current = null;
        new DispatchTask(requests, 28).run();
        assertEquals(Arrays.asList("a", "b", "c"), ran);
        assertNull(requests.current);
    }
}
