package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A session config builder: the request builder b (its capture callbacks, tags g) and the capture callbacks of this config alone. */
public class y1_2 {
    public final Request b = new Request();
    public final Set<Object> singleCameraCaptureCallbacks = new LinkedHashSet<>();

    public static final class Request {
        public final ArrayList<Object> cameraCaptureCallbacks = new ArrayList<>();
        public final Object g = new n1_2();

        public void b(Object callback) {
            if (!cameraCaptureCallbacks.contains(callback)) cameraCaptureCallbacks.add(callback);
        }
    }
}
