package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/** A capture request's tags by key. */
public final class n1_2 {
    public final Map<String, Object> a = new HashMap<>();
}
