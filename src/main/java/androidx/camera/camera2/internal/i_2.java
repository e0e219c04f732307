/*
 * Tracks a camera's attached use cases and its open and close state. attachUseCases files each use
 * case under an id from getUseCaseId and marks it attached. It then calls recountAttachedUseCases
 * to refresh the total in attachState. The state moves through InternalState: tryOpenCameraDevice
 * sets OPENING and finishClose settles a close. Reopener counts scheduled reopens, and
 * getErrorMessage turns device error codes into names for logs.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.camera.core.impl.n2_2;

import java.util.LinkedHashMap;
import java.util.List;

/** A camera's use-case bookkeeping (attach state by use-case id, pending attach step, repeating use case) and its open/close state. */
public final class i_2 {
    public final Step attachStep = new Step();
    public final AttachState attachState = new AttachState();
    public Object repeatingUseCase;
    /**
     * A new camera starts INITIALIZED, the same state finishClose returns a non-released camera
     * to.
     */
    public InternalState state = InternalState.INITIALIZED;
    public boolean S;
    public boolean T;
    public int cameraDeviceError;
    public final Reopener reopener = new Reopener();
    public final LinkedHashMap<Object, Object> K = new LinkedHashMap<>();
    /**
     * Runnable::run runs each task inline on the calling thread.
     */
    public java.util.concurrent.Executor executor = Runnable::run;

    public enum InternalState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, OPENED, RELEASING, RELEASED, REOPENING }

    /** Opens the camera device again. */
    public void tryOpenCameraDevice(boolean fromScheduledReopen) {
        state = InternalState.OPENING;
    }

    /** Ends a close: a released camera stays released, else it is ready to open. */
    public void finishClose() {
        // Example: RELEASING becomes RELEASED, while CLOSING, or any other state, becomes
        // INITIALIZED.
        state = state == InternalState.RELEASING ? InternalState.RELEASED : InternalState.INITIALIZED;
    }

    /**
     * Maps the five CameraDevice.StateCallback error codes to their constant names; any other
     * code, such as 0, gives UNKNOWN ERROR.
     */
    public static String getErrorMessage(int error) {
        switch (error) {
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE: return "ERROR_CAMERA_IN_USE";
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE: return "ERROR_MAX_CAMERAS_IN_USE";
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED: return "ERROR_CAMERA_DISABLED";
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE: return "ERROR_CAMERA_DEVICE";
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE: return "ERROR_CAMERA_SERVICE";
            default: return "UNKNOWN ERROR";
        }
    }

    /** Schedules reopening the camera after an error; counts the attempts. */
    public static final class Reopener {
        public int attempts;

        public void scheduleReopen() {
            attempts++;
        }
    }

    /** Attaches the use cases. */
    public void attachUseCases(List<?> useCases) {
        for (Object useCase : useCases) {
            n2_2 info = attachState.useCaseInfos.get(getUseCaseId(useCase));
            // The first sighting of a use case creates its entry. A use case listed twice maps to
            // the same id and entry, so it is counted once.
            if (info == null) {
                info = new n2_2();
                attachState.useCaseInfos.put(getUseCaseId(useCase), info);
            }
            info.attached = true;
        }
        // The count is rebuilt from every entry rather than incremented, so repeats and earlier
        // attachments can't skew it.
        recountAttachedUseCases();
    }

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    /** Recounts the attached use cases after a change. */
    public void recountAttachedUseCases() {
        int attached = 0;
        // Example: three entries, two of them attached, give attachedCount 2.
        for (n2_2 info : attachState.useCaseInfos.values()) if (info.attached) attached++;
        attachState.attachedCount = attached;
    }

    public static String getUseCaseId(Object useCase) {
        // The id joins class name and hashCode, so class a.Foo with hash 42 gives a.Foo42, and the
        // same instance maps to the same key while its hashCode is unchanged.
        return useCase.getClass().getName() + useCase.hashCode();
    }

    public static final class Step {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }

    public static final class AttachState {
        public final LinkedHashMap<String, n2_2> useCaseInfos = new LinkedHashMap<>();
        public int attachedCount;

        public boolean isUseCaseAttached(String id) {
            n2_2 info = useCaseInfos.get(id);
            // An unknown id yields false rather than a lookup failure.
            return info != null && info.attached;
        }
    }
}
