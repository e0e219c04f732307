package androidx.camera.camera2.internal;

import android.util.Log;

import androidx.camera.core.impl.n2_2;

import java.util.LinkedHashMap;
import java.util.List;

/** A camera's use-case bookkeeping (attach state by use-case id, pending attach step, repeating use case) and its open/close state. */
public final class i_2 {
    public final Step A = new Step();
    public final AttachState a = new AttachState();
    public Object V;
    public InternalState e_2 = InternalState.INITIALIZED;
    public boolean S;
    public boolean T;
    public int F;
    public final Reopener B = new Reopener();
    public final LinkedHashMap<Object, Object> K = new LinkedHashMap<>();
    public java.util.concurrent.Executor c = Runnable::run;

    public enum InternalState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, OPENED, RELEASING, RELEASED, REOPENING }

    /** Opens the camera device again. */
    public void K(boolean fromScheduledReopen) {
        e_2 = InternalState.OPENING;
    }

    /** Ends a close: a released camera stays released, else it is ready to open. */
    public void w() {
        e_2 = e_2 == InternalState.RELEASING ? InternalState.RELEASED : InternalState.INITIALIZED;
    }

    public static String x(int error) {
        switch (error) {
            case 1: return "ERROR_CAMERA_IN_USE";
            case 2: return "ERROR_MAX_CAMERAS_IN_USE";
            case 3: return "ERROR_CAMERA_DISABLED";
            case 4: return "ERROR_CAMERA_DEVICE";
            case 5: return "ERROR_CAMERA_SERVICE";
            default: return "UNKNOWN ERROR";
        }
    }

    /** Schedules reopening the camera after an error; counts the attempts. */
    public static final class Reopener {
        public int attempts;

        public void b() {
            attempts++;
        }
    }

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
