/*
 * Blocks on a future until it yields a value or fails, retrying get whenever the wait is
 * interrupted.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Future helper: waits for a future's value without giving up on interrupts. */
public final class z6 {
    private z6() {
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Restores the remembered interrupt so callers still see it, including when get throws
            // ExecutionException.
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
