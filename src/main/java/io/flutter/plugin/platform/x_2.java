package io.flutter.plugin.platform;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import futures.TaskRunnable;

/** Waits for a view's first draw, then (outside the draw pass) marks its draw state and removes itself. */
public final class x_2 implements ViewTreeObserver.OnDrawListener {
    public final View b;
    public final Object c;
    private boolean posted;

    public x_2(View view, Object drawState) {
        this.b = view;
        this.c = drawState;
    }

    @Override
    public void onDraw() {
        if (posted) return;
        posted = true;
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new TaskRunnable(this, 8, this));
    }
}
