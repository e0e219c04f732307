package androidx.camera.camera2.internal.compat;

import android.os.Handler;

/** The compat parameters of a camera device: the handler its callbacks run on. */
public final class s_2 {
    public final Handler handler;

    public s_2(Handler handler) {
        this.handler = handler;
    }
}
