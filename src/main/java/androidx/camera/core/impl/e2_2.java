package androidx.camera.core.impl;

import java.util.List;

/** A session config: its surfaces and its repeating request. */
public final class e2_2 {
    public final List<u0_2> surfaces;
    public final o0_2 repeatingRequest;

    public e2_2(List<u0_2> surfaces, o0_2 repeatingRequest) {
        this.surfaces = surfaces;
        this.repeatingRequest = repeatingRequest;
    }
}
