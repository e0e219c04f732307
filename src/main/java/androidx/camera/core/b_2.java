package androidx.camera.core;

import java.util.LinkedHashSet;

import kotlin.Triple;

import selector.CameraSelection;
import state.StateRegistry;

/** The camera provider: its cameras, its coordinator (n when shutting down), its executor and the coordinator, surface manager and config factory (k). */
public final class b_2 {
    public final Cameras cameraRepository = new Cameras();
    public Coordinator cameraCoordinator;
    public Triple<Object, Object, Object> k;
    public Object m;
    public Coordinator n;
    public java.util.concurrent.Executor executor;

    public static final class Cameras extends androidx.camera.core.impl.j0 {
        public final LinkedHashSet<CameraSelection.Camera> cameras = new LinkedHashSet<>();

        public LinkedHashSet<CameraSelection.Camera> getCameras() {
            return new LinkedHashSet<>(cameras);
        }
    }

    public static final class Coordinator {
        public final StateRegistry stateRegistry;
        public final ModeProvider modeProvider = new ModeProvider();

        public Coordinator(StateRegistry stateRegistry) {
            this.stateRegistry = stateRegistry;
        }

        /** Shuts the coordinator down: its pending state changes and observers are dropped. */
        public void shutdown() {
            synchronized (stateRegistry.lock) {
                stateRegistry.pending.clear();
                stateRegistry.observers.clear();
            }
        }
    }

    /** The cameras' operating mode: 0 unspecified, 1 single, 2 concurrent. */
    public static final class ModeProvider {
        public int mode;

        public int currentMode() {
            return mode;
        }
    }
}
