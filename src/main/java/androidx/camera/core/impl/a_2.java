package androidx.camera.core.impl;

import java.util.List;

/** A pending result whose listener b gets the list or the error. */
public final class a_2 {
    public final Listener b;

    public a_2(Listener listener) {
        this.b = listener;
    }

    public interface Listener {
        void onError(Throwable error);

        void a(List<?> result);
    }
}
