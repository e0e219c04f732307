package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/** The camera config providers per filter key (b), guarded by a. */
public final class x0_2 {
    public static final Object a = new Object();
    public static final Map<Object, w_2> b = new HashMap<>();

    private x0_2() {}
}
