package androidx.camera.camera2.internal;

import android.util.Log;

import androidx.camera.core.impl.n2_2;

import java.util.LinkedHashMap;
import java.util.List;

/** A camera's use-case bookkeeping: attach state by use-case id, the pending attach step, the repeating use case. */
public final class i_2 {
    public final Step A = new Step();
    public final AttachState a = new AttachState();
    public Object V;

    /** Attaches the use cases. */
    public void I(List<?> useCases) {
        for (Object useCase : useCases) {
            n2_2 info = a.c.get(y(useCase));
            if (info == null) {
                info = new n2_2();
                a.c.put(y(useCase), info);
            }
            info.e = true;
        }
        L();
    }

    public void v(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    /** Recounts the attached use cases after a change. */
    public void L() {
        int attached = 0;
        for (n2_2 info : a.c.values()) if (info.e) attached++;
        a.attachedCount = attached;
    }

    public static String y(Object useCase) {
        return useCase.getClass().getName() + useCase.hashCode();
    }

    public static final class Step {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }

    public static final class AttachState {
        public final LinkedHashMap<String, n2_2> c = new LinkedHashMap<>();
        public int attachedCount;

        public boolean S(String id) {
            n2_2 info = c.get(id);
            return info != null && info.e;
        }
    }
}
