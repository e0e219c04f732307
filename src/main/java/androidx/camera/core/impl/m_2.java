package androidx.camera.core.impl;

import camerax.DynamicRangeSpec;
import java.util.List;

/** A session output config: its surface, the surfaces sharing it, two ids and the dynamic range. */
public final class m_2 {
    public final u0_2 surface;
    public final List<u0_2> sharedSurfaces;
    public final int mirrorMode;
    public final int surfaceGroupId;
    public final DynamicRangeSpec dynamicRange;

    public m_2(u0_2 surface, List<u0_2> sharedSurfaces, int mirrorMode, int surfaceGroupId, DynamicRangeSpec dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
