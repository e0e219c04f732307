package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A session config builder: the request builder b (surfaces f) and the output surfaces e. */
public class y1_2 {
    public final Request b = new Request();
    public final Set<Object> e = new LinkedHashSet<>();

    public static final class Request {
        public final ArrayList<Object> f = new ArrayList<>();
    }
}
