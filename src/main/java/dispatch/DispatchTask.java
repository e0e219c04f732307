package dispatch;

import io.flutter.plugin.common.MethodChannel;

// Answers a method call with a value when run (kind 7; a call answered already is left alone), adds a live data's source on the main thread (25), or ends a released camera's release (5).
public final class DispatchTask implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object value;

    public DispatchTask(Object callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 25) {
            androidx.lifecycle.MediatorLiveData live = (androidx.lifecycle.MediatorLiveData) callback;
            live.addSource((androidx.lifecycle.LiveData) value, live::setValue);
            return;
        }
        if (kind == 5) {
            androidx.camera.core.impl.j0 registry = (androidx.camera.core.impl.j0) callback;
            synchronized (registry.a) {
                registry.c.remove(value);
                if (registry.c.isEmpty() && registry.e != null) {
                    registry.e.set(null);
                    registry.e = null;
                    registry.d = null;
                }
            }
            return;
        }
        if (callback == null) return;
        try {
            ((MethodChannel.Result) callback).success(value);
        } catch (IllegalStateException ignored) {
        }
    }
}
