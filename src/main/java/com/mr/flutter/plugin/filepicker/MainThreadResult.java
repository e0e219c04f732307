/*
 * Wraps a channel result so that each reply is posted to the main looper instead of running on the
 * calling thread; replies therefore arrive asynchronously, in the order they were posted.
 */
package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel.Result;

/** A result that answers on the main thread. */
public final class MainThreadResult implements Result {
    public final Result result;
    public final int kind;
    /**
     * Bound to the main looper at construction, so instances can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadResult(Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void success(Object value) {
        handler.post(new app.tasks3.TaskRunnable(value, 9, this));
    }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(new androidx.camera.camera2.internal.compat.b_2(this, code, message, details, 6));
    }

    @Override
    public void notImplemented() {
        handler.post(result::notImplemented);
    }
}
