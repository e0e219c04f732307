package androidx.camera.core.impl;

import java.util.Set;

/** A config that reads its options from the config it wraps. */
public interface x1_2 extends q0_2 {
    q0_2 getConfig();

    @Override
    default Set e() {
        return getConfig().e();
    }

    @Override
    default Object d(g_2 option) {
        return getConfig().d(option);
    }

    @Override
    default Object h(g_2 option, Object valueIfMissing) {
        return getConfig().h(option, valueIfMissing);
    }
}
