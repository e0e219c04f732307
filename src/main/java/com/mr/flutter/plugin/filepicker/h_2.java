package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel.Result;

/** A result that answers on the main thread. */
public final class h_2 implements Result {
    public final Result b;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public h_2(Result result, int kind) {
        this.b = result;
        this.kind = kind;
    }

    @Override
    public void success(Object value) {
        handler.post(() -> b.success(value));
    }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(() -> b.error(code, message, details));
    }

    @Override
    public void notImplemented() {
        handler.post(b::notImplemented);
    }
}
