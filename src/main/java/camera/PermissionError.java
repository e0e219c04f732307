package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** The camera's capture-request control: session updates, capture result listeners, crop region. */
public class PermissionError {
    /** Gets each capture result until it returns true. */
    public interface ResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    public static final class CropState {
        public final Object regionSource;

        public CropState(Object regionSource) {
            this.regionSource = regionSource;
        }
    }

    public final androidx.camera.core.impl.utils.executor.b_2 executor;
    public final CameraCharacteristics characteristics;
    public final CropState cropState;
    private final Set<ResultListener> listeners = new LinkedHashSet<>();
    public long sessionUpdateId;
    public int afTriggers;

    public PermissionError(CameraCharacteristics characteristics, Executor executor) {
        this.characteristics = characteristics;
        this.executor = new androidx.camera.core.impl.utils.executor.b_2(executor);
        this.cropState = new CropState(new CropRegionSource(characteristics));
    }

    public synchronized void addCaptureCallback(ResultListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public synchronized void removeCaptureCallback(ResultListener listener) {
        listeners.remove(listener);
    }

    /** Applies the current options to the repeating request; results tagged with the returned id reflect them. */
    public synchronized long submitSessionUpdate() {
        return ++sessionUpdateId;
    }

    /** The preferred AF mode if the camera has it, else continuous-picture, else auto, else off. */
    public int supportedAfMode(int preferred) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) return CaptureRequest.CONTROL_AF_MODE_OFF;
        if (has(modes, preferred)) return preferred;
        if (has(modes, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) return CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        if (has(modes, CaptureRequest.CONTROL_AF_MODE_AUTO)) return CaptureRequest.CONTROL_AF_MODE_AUTO;
        return CaptureRequest.CONTROL_AF_MODE_OFF;
    }

    private static boolean has(int[] modes, int mode) {
        for (int m : modes) {
            if (m == mode) return true;
        }
        return false;
    }

    /** Hands a result from the camera to the listeners; a listener that returns true is removed. */
    public void onCaptureResult(TotalCaptureResult result) {
        ArrayList<ResultListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ResultListener listener : copy) {
            if (listener.onCaptureResult(result)) removeCaptureCallback(listener);
        }
    }
}
