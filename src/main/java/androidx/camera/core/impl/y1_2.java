package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A session config builder: the request builder b (capture callbacks f, tags g) and the output surfaces e. */
public class y1_2 {
    public final Request b = new Request();
    public final Set<Object> e = new LinkedHashSet<>();

    public static final class Request {
        public final ArrayList<Object> f = new ArrayList<>();
        public final Object g = new n1_2();

        public void b(Object callback) {
            if (!f.contains(callback)) f.add(callback);
        }
    }
}
