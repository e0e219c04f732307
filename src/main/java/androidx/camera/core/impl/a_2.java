package androidx.camera.core.impl;

import java.util.List;

/** A pending result whose listener gets the list or the error. */
public final class a_2 {
    public final Listener listener;

    public a_2(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onError(Throwable error);

        void onSuccess(List<?> result);
    }
}
