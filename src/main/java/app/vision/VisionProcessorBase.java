/*
 * Holds a detector and an executor, and hands detections to a TaskQueue that runs them on that
 * executor under one lock, so no two of them overlap. Closing cancels the shared token once; a job
 * that starts after that completes its task as cancelled instead of running.
 */
package app.vision;

import app.features.ImageDetector;
import app.tasks.CancellationToken;
import app.tasks2.TaskImpl;

import com.google.android.gms.common.Feature;

import java.io.Closeable;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Base of the vision scanners: runs detections one after another on the executor until closed.
public abstract class VisionProcessorBase implements Closeable {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final ImageDetector detector;
    public final Executor executor;
    public final TaskQueue taskQueue = new TaskQueue();
    public final CancellationToken.Source cancellationSource = new CancellationToken.Source();

    protected VisionProcessorBase(ImageDetector detector, Executor executor) {
        this.detector = detector;
        this.executor = executor;
    }

    public abstract Feature[] getRequiredFeatures();

    @Override
    public synchronized void close() {
        // getAndSet lets only the first close cancel the token; later calls do nothing.
        if (!closed.getAndSet(true)) {
            cancellationSource.cancel();
        }
    }

    public static final class TaskQueue {
        private final Object lock = new Object();

        public TaskImpl submit(Executor executor, Callable callable, CancellationToken token) {
            TaskImpl task = new TaskImpl();
            executor.execute(() -> {
                // The lock belongs to the queue, so its jobs run one at a time even on a
                // multi-threaded executor.
                synchronized (lock) {
                    // The token is read when the job starts, not when it is submitted, so close
                    // also stops jobs that are already queued.
                    if (token.cancelled.get()) {
                        task.cancel();
                        return;
                    }
                    try {
                        task.setResult(callable.call());
                    } catch (Exception e) {
                        task.setException(e);
                    }
                }
            });
            return task;
        }
    }
}
