/*
 * Process-wide executor singleton: every task goes to one daemon thread named MLKitWorker, so
 * tasks run one at a time in submission order and never keep the process alive.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** ML Kit's shared worker: runs background work in order on one thread. */
public final class a_2 implements Executor {
    private static final a_2 INSTANCE = new a_2();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MLKitWorker");
        t.setDaemon(true);
        return t;
    });

    public static a_2 c() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        worker.execute(task);
    }
}
