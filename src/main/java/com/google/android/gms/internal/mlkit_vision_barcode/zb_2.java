package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// CameraX's executors (minified name): a() runs at once on the caller's thread, c() on a shared I/O pool, d() on the main thread.
public final class zb_2 {
    private static final Executor DIRECT = Runnable::run;
    private static volatile ExecutorService io;

    private zb_2() {
    }

    public static Executor a() {
        return DIRECT;
    }

    public static synchronized Executor c() {
        if (io == null) {
            io = Executors.newCachedThreadPool();
        }
        return io;
    }

    public static Executor d() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
