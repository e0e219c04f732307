/*
 * Checks whether the caller is on the main thread and runs work there, blocking the caller until
 * it finishes.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.FutureTask;

/** Main-thread helpers: check (a), test (b), run a job there and wait for it (c). */
public final class nb_2 {
    private nb_2() {
    }

    public static void a() {
        if (!b()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static boolean b() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void c(Runnable runnable) {
        // On the main thread the job runs directly, since posting it and then waiting would block
        // that thread forever.
        if (b()) {
            runnable.run();
            return;
        }
        FutureTask<Void> task = new FutureTask<>(runnable, null);
        // The posted job waits until the main thread is free, and task.get blocks the caller until
        // then.
        new Handler(Looper.getMainLooper()).post(task);
        try {
            task.get();
        } catch (Exception e) {
            // An exception from the job, or an interrupt while waiting, is rethrown as
            // IllegalStateException wrapping it.
            throw new IllegalStateException(e);
        }
    }
}
