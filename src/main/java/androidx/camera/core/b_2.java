package androidx.camera.core;

import java.util.LinkedHashSet;

import kotlin.Triple;

import selector.CameraSelection;
import state.StateRegistry;

/** The camera provider: its cameras (a), its coordinator (g) and the coordinator, surface manager and config factory (k). */
public final class b_2 {
    public final Cameras a = new Cameras();
    public Coordinator g;
    public Triple<Object, Object, Object> k;

    public static final class Cameras {
        public final LinkedHashSet<CameraSelection.Camera> cameras = new LinkedHashSet<>();

        public LinkedHashSet<CameraSelection.Camera> c() {
            return new LinkedHashSet<>(cameras);
        }
    }

    public static final class Coordinator {
        public final StateRegistry stateRegistry;

        public Coordinator(StateRegistry stateRegistry) {
            this.stateRegistry = stateRegistry;
        }
    }
}
